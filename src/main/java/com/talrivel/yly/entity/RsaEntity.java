package com.talrivel.yly.entity;

/**
 * The server's RSA public key for the password and the sign that goes with it.
 */
public class RsaEntity {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String publicKey;
        private String sign;

        public String getPublicKey() {
            return publicKey;
        }

        public String getSign() {
            return sign;
        }
    }
}
