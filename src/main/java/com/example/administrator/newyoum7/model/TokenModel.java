package com.example.administrator.newyoum7.model;

/**
 * OAuth2 client_credentials response of the Token endpoint.
 */
public class TokenModel {

    /**
     * The snake_case key of the OAuth2 reply. The value is null when the key is absent.
     */
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
