[
{
"id": 1,
"name": "Mumbai Indians",
"logo": "MUM",
"matches_played": "14",
"matches_won": "10",
"matches_lost": "4",
"matches_draw": "0",
"points": "20",
"nrr": "+0.784"
},
{
"id": 2,
"name": "Rising Pune Supergiant",
"logo": "RIS",
"matches_played": "14",
"matches_won": "9",
"matches_lost": "5",
"matches_draw": "0",
"points": "18",
"nrr": "+0.176"
},
{
"id": 3,
"name": "Sunrisers Hyderabad",
"logo": "SUN",
"matches_played": "14",
"matches_won": "8",
"matches_lost": "6",
"matches_draw": "0",
"points": "16",
"nrr": "+0.469"
},
{
"id": 4,
"name": "Kolkata Knight Riders",
"logo": "KOL",
"matches_played": "14",
"matches_won": "8",
"matches_lost": "6",
"matches_draw": "0",
"points": "16",
"nrr": "+0.641"
}
]
