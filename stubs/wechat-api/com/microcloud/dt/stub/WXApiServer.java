// Stand-in for WeChat's web API, which can't be had here: a loopback HTTP server with the four
// sns endpoints that the login calls, answering by WeChat's rules from what it was asked.
package com.microcloud.dt.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WXApiServer implements AutoCloseable {

    private static final long ACCESS_TOKEN_SECONDS = 7200;

    private static final long REFRESH_TOKEN_SECONDS = 30L * 24 * 3600;

    /** A token's user and the second at which it stops working. */
    private static final class Grant {
        final String openid;
        final long expires;

        Grant(String openid, long expires) {
            this.openid = openid;
            this.expires = expires;
        }
    }

    private final HttpServer server;
    private final String appId;
    private final String secret;
    private final Map<String, String[]> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Grant> accessTokens = new HashMap<>();
    private final Map<String, Grant> refreshTokens = new HashMap<>();
    /**
     * Starts at 0 and moves only through advance, so tokens here never age with real time, unlike
     * WeChat's servers.
     */
    private long now;
    private int issued;

    public WXApiServer(String appId, String secret) throws IOException {
        this.appId = appId;
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sns/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** Registers a user who agreed to the login, and gives the auth code that WeChat's app hands back. */
    public synchronized String authorize(String openid, String nickname, String headimgurl) {
        users.put(openid, new String[] {nickname, headimgurl});
        String code = "CODE" + (++issued);
        codes.put(code, openid);
        return code;
    }

    /** Moves the server's clock forward. */
    public synchronized void advance(long seconds) {
        now += seconds;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body;
        synchronized (this) {
            body = new Gson().toJson(answer(exchange.getRequestURI().getPath(), query)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> q) {
        switch (path) {
            case "/sns/oauth2/access_token": {
                if (!appId.equals(q.get("appid"))) return error(40013, "invalid appid");
                if (!secret.equals(q.get("secret"))) return error(40125, "invalid appsecret");
                if (!"authorization_code".equals(q.get("grant_type"))) return error(40002, "invalid grant_type");
                String openid = codes.remove(q.get("code"));
                if (openid == null) return error(40029, "invalid code");
                String refreshToken = "RT" + (++issued);
                refreshTokens.put(refreshToken, new Grant(openid, now + REFRESH_TOKEN_SECONDS));
                return token(openid, refreshToken);
            }
            case "/sns/oauth2/refresh_token": {
                if (!appId.equals(q.get("appid"))) return error(40013, "invalid appid");
                if (!"refresh_token".equals(q.get("grant_type"))) return error(40002, "invalid grant_type");
                Grant grant = refreshTokens.get(q.get("refresh_token"));
                if (grant == null || grant.expires <= now) return error(40030, "invalid refresh_token");
                return token(grant.openid, q.get("refresh_token"));
            }
            case "/sns/auth":
            case "/sns/userinfo": {
                Grant grant = accessTokens.get(q.get("access_token"));
                if (grant == null || !grant.openid.equals(q.get("openid"))) return error(40001, "invalid credential");
                if (grant.expires <= now) return error(42001, "access_token expired");
                if (path.equals("/sns/auth")) return error(0, "ok");
                // Gives only openid, nickname and headimgurl, while WeChat's real userinfo answer
                // also carries sex, province, city, country and privilege.
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("openid", grant.openid);
                info.put("nickname", users.get(grant.openid)[0]);
                info.put("headimgurl", users.get(grant.openid)[1]);
                return info;
            }
            default:
                return error(-1, "system error");
        }
    }

    private Map<String, Object> token(String openid, String refreshToken) {
        String accessToken = "AT" + (++issued);
        accessTokens.put(accessToken, new Grant(openid, now + ACCESS_TOKEN_SECONDS));
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("access_token", accessToken);
        token.put("expires_in", ACCESS_TOKEN_SECONDS);
        token.put("refresh_token", refreshToken);
        token.put("openid", openid);
        token.put("scope", "snsapi_userinfo");
        return token;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errcode", code);
        error.put("errmsg", message);
        return error;
    }
}
