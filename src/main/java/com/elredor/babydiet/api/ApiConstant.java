package com.elredor.babydiet.api;

public class ApiConstant {
    /**
     * Retrofit requires a base URL that ends with "/".
     */
    public static final String BASE_SERVER_URL = "https://server.example/";

}
