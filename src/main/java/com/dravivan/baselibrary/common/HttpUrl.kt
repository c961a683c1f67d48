package com.dravivan.baselibrary.common

class HttpUrl {
    companion object {
        // The system properties point both servers elsewhere, e.g. at the stand-in server on this machine.
        val HTTPS_SERVER_URL: String = System.getProperty("applecore.server", "http://api-server.example/")
        val HTTP_SERVER2_URL: String = System.getProperty("applecore.server2", "http://203.0.113.10:4003")
    }
}
