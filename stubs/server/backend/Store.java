// Part of the stand-in for the app's back end (see Backend): its whole state, in memory.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The back end's state, read with gson from the seed data file; the endpoints read and change it,
 * and tests may change it too (e.g. add a newer version).
 */
public class Store {

    /** A distributor; mobile is the login account, passwordMd5 the MD5 of the password in lowercase hex. */
    public static class Agent {
        public int agentId;
        public String name;
        public String mobile;
        public String passwordMd5;
        public int level;
        public int parentId;
        public int isImport;
        public String avatar;
        public String openId;
        public double balance;
        public int state;
        public String idCardNo;
        public int sex;
        public String wechat;
        public String payee;
        public String accountPayee;
        public String openingBank;
        /** 1 once the agent is authorized (an audit was passed). */
        public int isAudit;
    }

    /** The picture shown at start for a type (e.g. bootdisplay) and the page it links to. */
    public static class LaunchImage {
        public String type;
        public String imgUrl;
        public String linkUrl;
    }

    /** A published package of the app; packageSize is in KB. */
    public static class AppVersion {
        public String apptype;
        public int versionCode;
        public String version;
        public int isForce;
        public long packageSize;
        public String packageUrl;
        public String description;
    }

    public List<Agent> agents = new ArrayList<>();
    public List<LaunchImage> launchImages = new ArrayList<>();
    public List<AppVersion> versions = new ArrayList<>();

    /** Reads the state from the seed file at path (relative to the working directory). */
    public static Store load(String path) {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Store.class);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read the seed file " + path, e);
        }
    }

    /** The agent whose login account is this mobile, or null. */
    public Agent agentByMobile(String mobile) {
        for (Agent agent : agents) {
            if (mobile.equals(agent.mobile)) {
                return agent;
            }
        }
        return null;
    }

    /** The agent with this id; refuses an unknown or missing id. */
    public Agent agent(String agentId) {
        for (Agent agent : agents) {
            if (String.valueOf(agent.agentId).equals(agentId)) {
                return agent;
            }
        }
        throw new Refusal("代理不存在");
    }

    /** The stored launch image of this type, or null. */
    public LaunchImage launchImage(String type) {
        for (LaunchImage image : launchImages) {
            if (type.equals(image.type)) {
                return image;
            }
        }
        return null;
    }

    /** The version of this app type with the highest versionCode, or null. */
    public AppVersion newestVersion(String apptype) {
        AppVersion newest = null;
        for (AppVersion version : versions) {
            if (apptype.equals(version.apptype) && (newest == null || version.versionCode > newest.versionCode)) {
                newest = version;
            }
        }
        return newest;
    }
}
