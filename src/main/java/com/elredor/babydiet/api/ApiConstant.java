package com.elredor.babydiet.api;

public class ApiConstant {
    /**
     * Retrofit requires a base URL that ends with "/". The system property babydiet.server
     * points the app at another server, such as the stand-in in stubs/.
     */
    public static final String BASE_SERVER_URL = System.getProperty("babydiet.server", "https://server.example/");

}
