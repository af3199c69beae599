[
	{
		"id_giorno": 1, "numero_giorno": "10", "mese_it": "Ottobre", "mese_en": "October",
		"nome_giorno_it": "Venerdì", "nome_giorno_en": "Friday",
		"contenuto": [
			{
				"id_comunicato": 1, "data": "10/10/2014", "orario": "12:00",
				"titolo_it": "Presentata la Gran Fondo 2014", "titolo_en": "Gran Fondo 2014 presented",
				"link_it": "http://www.event-site.example/comunicati/1-it.pdf",
				"link_en": "http://www.event-site.example/comunicati/1-en.pdf"
			}
		]
	},
	{
		"id_giorno": 2, "numero_giorno": "11", "mese_it": "Ottobre", "mese_en": "October",
		"nome_giorno_it": "Sabato", "nome_giorno_en": "Saturday",
		"contenuto": [
			{
				"id_comunicato": 2, "data": "11/10/2014", "orario": "10:30",
				"titolo_it": "Modifiche alla viabilità di domenica", "titolo_en": "Sunday traffic changes",
				"link_it": "http://www.event-site.example/comunicati/2-it.pdf",
				"link_en": "http://www.event-site.example/comunicati/2-en.pdf"
			},
			{
				"id_comunicato": 3, "data": "11/10/2014", "orario": "17:00",
				"titolo_it": "Oltre 5000 iscritti", "titolo_en": "Over 5,000 entrants",
				"link_it": "http://www.event-site.example/comunicati/3-it.pdf",
				"link_en": "http://www.event-site.example/comunicati/3-en.pdf"
			}
		]
	}
]
