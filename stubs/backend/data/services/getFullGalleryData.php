[
	{
		"id_album": 1, "parent_id": 0, "nome_album": "Partenza", "nome_fotografo": "Marco Rossi",
		"link_copertina": "http://www.backend-host.example/images/album_1.png",
		"array_foto": []
	},
	{
		"id_album": 2, "parent_id": 0, "nome_album": "Arrivo", "nome_fotografo": "Giulia Bianchi",
		"link_copertina": "http://www.backend-host.example/images/album_2.png",
		"array_foto": [
			{ "id_foto": 3, "link_foto_big": "http://www.backend-host.example/images/foto_3.png", "link_foto_thumb": "http://www.backend-host.example/images/foto_3_thumb.png" },
			{ "id_foto": 4, "link_foto_big": "http://www.backend-host.example/images/foto_4.png", "link_foto_thumb": "http://www.backend-host.example/images/foto_4_thumb.png" },
			{ "id_foto": 5, "link_foto_big": "http://www.backend-host.example/images/foto_5.png", "link_foto_thumb": "http://www.backend-host.example/images/foto_5_thumb.png" }
		]
	},
	{
		"id_album": 3, "parent_id": 1, "nome_album": "Griglie di partenza", "nome_fotografo": "Marco Rossi",
		"link_copertina": "http://www.backend-host.example/images/album_3.png",
		"array_foto": [
			{ "id_foto": 1, "link_foto_big": "http://www.backend-host.example/images/foto_1.png", "link_foto_thumb": "http://www.backend-host.example/images/foto_1_thumb.png" },
			{ "id_foto": 2, "link_foto_big": "http://www.backend-host.example/images/foto_2.png", "link_foto_thumb": "http://www.backend-host.example/images/foto_2_thumb.png" }
		]
	}
]
