[
	{
		"id_giorno": 1, "numero_giorno": "10", "mese_it": "Ottobre", "mese_en": "October",
		"nome_giorno_it": "Venerdì", "nome_giorno_en": "Friday",
		"contenuto": [
			{
				"id_evento": 1, "data_start": "2014-10-10", "data_end": "2014-10-10", "ora_start": "10:00", "ora_end": "19:00",
				"titolo_it": "Apertura del Villaggio", "titolo_en": "Village opening",
				"sottotitolo_it": "Stand, espositori e ritiro pacchi", "sottotitolo_en": "Stands, exhibitors and race packs",
				"descrizione_it": "<p>Il Villaggio Gran Fondo apre le porte al <b>Circo Massimo</b>.</p>",
				"descrizione_en": "<p>The Gran Fondo Village opens at the <b>Circus Maximus</b>.</p>",
				"note_it": "Ingresso libero", "note_en": "Free entry",
				"indirizzo": "Via del Circo Massimo, Roma", "location": "Circo Massimo",
				"latitudine": "41.8857", "longitudine": "12.4853", "url": "http://www.event-site.example/villaggio"
			},
			{
				"id_evento": 2, "data_start": "2014-10-10", "data_end": "2014-10-10", "ora_start": "18:00", "ora_end": "19:30",
				"titolo_it": "Presentazione del percorso", "titolo_en": "Route presentation",
				"sottotitolo_it": "Incontro con gli organizzatori", "sottotitolo_en": "Meet the organisers",
				"descrizione_it": "<p>Salite, ristori e tempi massimi spiegati tappa per tappa.</p>",
				"descrizione_en": "<p>Climbs, feed zones and time limits explained stage by stage.</p>",
				"note_it": "Posti limitati", "note_en": "Limited seats",
				"indirizzo": "Via del Circo Massimo, Roma", "location": "Palco del Villaggio",
				"latitudine": "41.8860", "longitudine": "12.4848", "url": ""
			}
		]
	},
	{
		"id_giorno": 2, "numero_giorno": "11", "mese_it": "Ottobre", "mese_en": "October",
		"nome_giorno_it": "Sabato", "nome_giorno_en": "Saturday",
		"contenuto": [
			{
				"id_evento": 3, "data_start": "2014-10-11", "data_end": "2014-10-11", "ora_start": "09:00", "ora_end": "19:00",
				"titolo_it": "Ritiro pacchi gara", "titolo_en": "Race pack collection",
				"sottotitolo_it": "Ultimo giorno per il ritiro", "sottotitolo_en": "Last day for collection",
				"descrizione_it": "<p>Portare un documento e il certificato medico.</p>",
				"descrizione_en": "<p>Bring an ID document and your medical certificate.</p>",
				"note_it": "Non si ritira la domenica", "note_en": "No collection on Sunday",
				"indirizzo": "Via del Circo Massimo, Roma", "location": "Circo Massimo",
				"latitudine": "41.8857", "longitudine": "12.4853", "url": ""
			},
			{
				"id_evento": 4, "data_start": "2014-10-11", "data_end": "2014-10-11", "ora_start": "15:00", "ora_end": "16:30",
				"titolo_it": "Pedalata dei bambini", "titolo_en": "Kids' ride",
				"sottotitolo_it": "Per i ciclisti dai 6 ai 12 anni", "sottotitolo_en": "For riders aged 6 to 12",
				"descrizione_it": "<p>Un giro non competitivo intorno al Circo Massimo.</p>",
				"descrizione_en": "<p>A non-competitive lap around the Circus Maximus.</p>",
				"note_it": "Casco obbligatorio", "note_en": "Helmet required",
				"indirizzo": "Piazzale Ugo La Malfa, Roma", "location": "Circo Massimo",
				"latitudine": "41.8849", "longitudine": "12.4838", "url": ""
			}
		]
	},
	{
		"id_giorno": 3, "numero_giorno": "12", "mese_it": "Ottobre", "mese_en": "October",
		"nome_giorno_it": "Domenica", "nome_giorno_en": "Sunday",
		"contenuto": [
			{
				"id_evento": 5, "data_start": "2014-10-12", "data_end": "2014-10-12", "ora_start": "07:30", "ora_end": "08:00",
				"titolo_it": "Partenza della Gran Fondo", "titolo_en": "Gran Fondo start",
				"sottotitolo_it": "Percorso lungo e medio", "sottotitolo_en": "Long and medium routes",
				"descrizione_it": "<p>Griglie aperte dalle 6:30, partenza dai <b>Fori Imperiali</b>.</p>",
				"descrizione_en": "<p>Start pens open at 6:30, start from the <b>Imperial Fora</b>.</p>",
				"note_it": "Arrivare in griglia entro le 7:15", "note_en": "Be in your pen by 7:15",
				"indirizzo": "Via dei Fori Imperiali, Roma", "location": "Fori Imperiali",
				"latitudine": "41.8925", "longitudine": "12.4880", "url": "http://www.event-site.example/percorso"
			},
			{
				"id_evento": 6, "data_start": "2014-10-12", "data_end": "2014-10-12", "ora_start": "14:00", "ora_end": "15:30",
				"titolo_it": "Premiazioni", "titolo_en": "Award ceremony",
				"sottotitolo_it": "Primi classificati e società", "sottotitolo_en": "Winners and clubs",
				"descrizione_it": "<p>Premi ai primi cinque di ogni categoria.</p>",
				"descrizione_en": "<p>Prizes for the top five in each category.</p>",
				"note_it": "", "note_en": "",
				"indirizzo": "Via del Circo Massimo, Roma", "location": "Palco del Villaggio",
				"latitudine": "41.8860", "longitudine": "12.4848", "url": ""
			}
		]
	}
]
