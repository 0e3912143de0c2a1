{
"data": [
{
"app_name": "Sample App 1",
"app_link": "https://www.applist.example/apps/sample1",
"app_icon": "https://www.applist.example/icons/sample1.png",
"account_link": "https://www.applist.example/developer"
},
{
"app_name": "Sample App 2",
"app_link": "https://www.applist.example/apps/sample2",
"app_icon": "https://www.applist.example/icons/sample2.png",
"account_link": "https://www.applist.example/developer"
},
{
"app_name": "Sample App 3",
"app_link": "https://www.applist.example/apps/sample3",
"app_icon": "https://www.applist.example/icons/sample3.png",
"account_link": "https://www.applist.example/developer"
},
{
"app_name": "Sample App 4",
"app_link": "https://www.applist.example/apps/sample4",
"app_icon": "https://www.applist.example/icons/sample4.png",
"account_link": "https://www.applist.example/developer"
},
{
"app_name": "Sample App 5",
"app_link": "https://www.applist.example/apps/sample5",
"app_icon": "https://www.applist.example/icons/sample5.png",
"account_link": "https://www.applist.example/developer"
},
{
"app_name": "Sample App 6",
"app_link": "https://www.applist.example/apps/sample6",
"app_icon": "https://www.applist.example/icons/sample6.png",
"account_link": "https://www.applist.example/developer"
},
{
"app_name": "Sample App 7",
"app_link": "https://www.applist.example/apps/sample7",
"app_icon": "https://www.applist.example/icons/sample7.png",
"account_link": "https://www.applist.example/developer"
},
{
"app_name": "Sample App 8",
"app_link": "https://www.applist.example/apps/sample8",
"app_icon": "https://www.applist.example/icons/sample8.png",
"account_link": "https://www.applist.example/developer"
}
]
}
