package com.dravivan.baselibrary.common

class HttpUrl {
    companion object {
        const val HTTPS_SERVER_URL = "http://api-server.example/"
        const val HTTP_SERVER2_URL = "http://203.0.113.10:4003"
    }
}
