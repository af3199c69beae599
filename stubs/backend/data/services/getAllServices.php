[
	{
		"ID": 10, "parentID": 0,
		"titolo_new": "Servizi per i ciclisti", "sottotitolo_new": "Tutto per la tua bici",
		"description": "<p>Deposito e assistenza per le biciclette al Villaggio Gran Fondo.</p>",
		"link_immagine": "", "immagine_copertina": "", "link_immagine_in_lista": "",
		"url": "", "nome_bottone_url": ""
	},
	{
		"ID": 11, "parentID": 10,
		"titolo_new": "Deposito bici", "sottotitolo_new": "Custodia gratuita",
		"description": "<p>Deposito custodito al Circo Massimo, dalle 6:00 alle 19:00.</p>",
		"link_immagine": "", "immagine_copertina": "",
		"link_immagine_in_lista": "http://www.backend-host.example/images/servizio_11.png",
		"url": "", "nome_bottone_url": ""
	},
	{
		"ID": 12, "parentID": 10,
		"titolo_new": "Assistenza meccanica", "sottotitolo_new": "Meccanici in gara e al villaggio",
		"description": "<p>Piccole riparazioni gratuite; <b>ricambi a pagamento</b>.</p>",
		"link_immagine": "", "immagine_copertina": "",
		"link_immagine_in_lista": "http://www.backend-host.example/images/servizio_12.png",
		"url": "", "nome_bottone_url": ""
	},
	{
		"ID": 20, "parentID": 0,
		"titolo_new": "Ritiro pacco gara", "sottotitolo_new": "Numero di gara e chip",
		"description": "<p>Il pacco gara si ritira al Villaggio il 10 e l'11 ottobre con un documento d'identità.</p>",
		"link_immagine": "", "immagine_copertina": "http://www.backend-host.example/images/cover_20.png",
		"link_immagine_in_lista": "",
		"url": "http://www.event-site.example/iscrizioni", "nome_bottone_url": "Iscriviti"
	},
	{
		"ID": 30, "parentID": 0,
		"titolo_new": "Parcheggi", "sottotitolo_new": "Dove lasciare l'auto",
		"description": "<p>Parcheggi consigliati in zona Ostiense e Aventino.</p>",
		"link_immagine": "", "link_immagine_in_lista": "",
		"url": "", "nome_bottone_url": ""
	},
	{
		"ID": 40, "parentID": 0,
		"titolo_new": "Assistenza sanitaria", "sottotitolo_new": "Ambulanze e punti medici",
		"description": "<p>Punti di primo soccorso alla partenza, ai ristori e all'arrivo.</p>",
		"link_immagine": "", "immagine_copertina": "", "link_immagine_in_lista": "",
		"url": "", "nome_bottone_url": ""
	}
]
