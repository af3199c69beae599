[
	{
		"id_sponsor": 1, "nome_sponsor": "Sponsor Uno",
		"link_sponsor": "http://www.sponsor-one.example/",
		"link_img": "http://www.backend-host.example/images/sponsor_1.png"
	},
	{
		"id_sponsor": 2, "nome_sponsor": "Sponsor Due",
		"link_sponsor": "http://www.sponsor-two.example/",
		"link_img": "http://www.backend-host.example/images/sponsor_2.png"
	}
]
