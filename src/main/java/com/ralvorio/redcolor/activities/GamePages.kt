package com.ralvorio.redcolor.activities

// The game pages and Unity game id of the stored settings; "" hides the game buttons.
var GAME_PAGE_URL: String = ""
var GAME_PAGE_URL2: String = ""
var UNITY_APP_ID: String = ""
