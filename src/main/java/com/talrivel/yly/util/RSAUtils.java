package com.talrivel.yly.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用服务器下发的 RSA 公钥加密密码
 */
public class RSAUtils {

    /**
     * @param pwd       明文密码
     * @param publicKey Base64 编码的 X.509 公钥
     * @return RSA/ECB/PKCS1Padding 加密后的 Base64 文本
     */
    public static String encodePwd(String pwd, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(pwd.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
