// Part of the stand-in for the app's back end (see Backend): its whole state, in memory.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The back end's state, read with gson from the seed data file; the endpoints read and change it,
 * and tests may change it too (e.g. add a newer version).
 */
public class Store {
    static final String PICTURES = "stubs/server/images";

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
        public String qq;
        public String payee;
        public String accountPayee;
        public String openingBank;
        /** 1 once the agent is authorized (an audit was passed). */
        public int isAudit;
        /** The agent who recommended this one (0: none, the upper agent took it on itself). */
        public int refereeId;
        /** When the agent joined, in epoch milliseconds. */
        public long joinDate;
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

    /**
     * A message to an agent; type is the lower-case name of the app's Message.Type (e.g. orderfrom,
     * audit, recharge) and linkId what it links to (e.g. an order code); isRead 1 once shown.
     */
    public static class Message {
        public int agentId;
        public String type;
        public String linkId;
        public String content;
        public String time;
        public int isRead;
    }

    /**
     * A level-upgrade application: the applicant, the upper agent who decides it, the level applied
     * for, the reason and payment images, and its steps; state 1 pending, 2 passed, 3 rejected,
     * 4 cancelled.
     */
    public static class Audit {
        public int processId;
        public int agentId;
        public int auditAgentId;
        public int applyLevel;
        public String applyReason;
        public List<String> applyPayImg = new ArrayList<>();
        public long applyTime;
        public int state;
        public List<AuditStep> steps = new ArrayList<>();
    }

    /** One step of an application: the agent at it, state 1 submitted, 2 passed or -1 rejected; img its screenshots, comma-separated. */
    public static class AuditStep {
        public int auditAgentId;
        public int state;
        public String reason;
        public String img;
        public long updateDate;
    }

    /** A goods category of the shop. */
    public static class ProductType {
        public int id;
        public String name;
        public String img;
    }

    /**
     * A product of the shop: price is per piece, boxNum the pieces in one box (the step it is
     * ordered in); state 0 can be ordered, any other state shows reason instead.
     */
    public static class Product {
        public int productId;
        public int typeId;
        public String name;
        public String img;
        public double price;
        public String brief;
        public int boxNum;
        public int state;
        public String reason;
    }

    /** A line of an agent's cart: num pieces of a product. */
    public static class CartLine {
        public int agentId;
        public int productId;
        public int num;
    }

    /** A delivery address of an agent; the codes are those of areas. */
    public static class Address {
        public int addressId;
        public int agentId;
        public String name;
        public String mobile;
        public String provinceCode;
        public String cityCode;
        public String areaCode;
        public String address;
        public boolean defaultX;
    }

    /** A province (parent "0"), city or district of the address picker. */
    public static class Area {
        public String code;
        public String name;
        public String parent;
    }

    /** A product line of an order: num pieces at the price of the day. */
    public static class OrderLine {
        public int productId;
        public String name;
        public String img;
        public double price;
        public int num;
    }

    /** A shipment of an order: the courier (mode) and the tracking number. */
    public static class Shipment {
        public String mode;
        public String logisticsCode;
    }

    /**
     * An order that agent fromAgentId placed with its upper agent toAgentId (0: the company).
     * state: 0 to confirm, 1 to pay (isPay 0 unpaid, 1 paid, 2 payment rejected), 2 to ship,
     * 3 handed on (a transfer order whose sourceCode is this order went up to the seller's upper
     * agent), 4 shipped, 5 cancelled, 8 received. payWay 6 paid from the balance, 7 paid offline
     * with proof images (payImg). Dates are epoch milliseconds.
     */
    public static class Order {
        public String orderCode;
        public String sourceCode = "";
        public int fromAgentId;
        public int toAgentId;
        public long orderDate;
        public double total;
        public int state;
        public int isPay;
        public String consignee;
        public String consigneeMobile;
        public String consigneeAddress;
        public List<OrderLine> lines = new ArrayList<>();
        public String cancelReason = "";
        public String rejectReason = "";
        public int payWay;
        public double payAmount;
        public String payRemark = "";
        public List<String> payImg = new ArrayList<>();
        public List<Shipment> shipments = new ArrayList<>();
    }

    public List<ProductType> productTypes = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<CartLine> carts = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** Files of the image storage (the seed's pictures and uploads), by key (served at http://images.example/<key>). */
    public Map<String, byte[]> files = new HashMap<>();
    public List<Agent> agents = new ArrayList<>();
    public List<Audit> audits = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    /** The last verification code sent by SMS to each mobile, as the user reads it on the phone. */
    public Map<String, String> smsCodes = new HashMap<>();
    /** The openid that WeChat's server gives for each sign-in code, filled on a code's first use. */
    public Map<String, String> wechatOpenIds = new HashMap<>();
    public List<LaunchImage> launchImages = new ArrayList<>();
    public List<AppVersion> versions = new ArrayList<>();

    /** A retail record: goods an agent sold to a consumer, with the buyer and the shipment. */
    public static class Retail {
        public String retailOrderCode;
        public int agentId;
        /** "yyyy-MM-dd HH:mm:ss"; in the seed "{M}" or "{M-n}" may stand for this month or n months ago. */
        public String date;
        public String name;
        public String wechat;
        public String mobile;
        public String mode;
        public String logisticsCode;
        public List<OrderLine> lines = new ArrayList<>();
    }

    /**
     * A record of an agent's balance: inorout 0 income, 1 spending; relaAgentId is the upper agent
     * that made a recharge (0 for other records); date as in Retail.
     */
    public static class Record {
        public int id;
        public int agentId;
        public int relaAgentId;
        public String explain;
        public String date;
        public int inorout;
        public double money;
    }

    /** A province agent's application to the company for a recharge: state 0 waiting, 1 done, 2 cancelled. */
    public static class RechargeApply {
        public int id;
        public int agentId;
        public double money;
        public String remark;
        public List<String> img = new ArrayList<>();
        public int state;
        public String date;
        public String reason;
    }

    public List<Retail> retails = new ArrayList<>();
    public List<Record> records = new ArrayList<>();
    public List<RechargeApply> rechargeApplies = new ArrayList<>();

    /**
     * Reads the state from the seed file at path (relative to the working directory), and the
     * pictures that the seed names (plain PNG placeholders under stubs/server/images) into files.
     */
    public static Store load(String path) {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8);
             Stream<Path> pictures = Files.walk(Paths.get(PICTURES))) {
            Store store = new Gson().fromJson(reader, Store.class);
            for (Path picture : (Iterable<Path>) pictures.filter(Files::isRegularFile)::iterator) {
                store.files.put(Paths.get(PICTURES).relativize(picture).toString(), Files.readAllBytes(picture));
            }
            return store;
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

    /** Adds a record of an agent's balance, dated now. */
    public void addRecord(int agentId, int relaAgentId, String explain, int inorout, double money) {
        Record record = new Record();
        record.id = records.stream().mapToInt(r -> r.id).max().orElse(0) + 1;
        record.agentId = agentId;
        record.relaAgentId = relaAgentId;
        record.explain = explain;
        record.date = java.time.LocalDateTime.now().format(BalanceApi.TIME);
        record.inorout = inorout;
        record.money = money;
        records.add(record);
    }

    /** Whether agent is below the agent upperId (at any depth). */
    public boolean isLower(Agent agent, int upperId) {
        for (int parent = agent.parentId; parent != 0; parent = agent(String.valueOf(parent)).parentId) {
            if (parent == upperId) {
                return true;
            }
        }
        return false;
    }

    /** The agents below this one, at any depth. */
    public List<Agent> lowerAgents(int agentId) {
        List<Agent> lower = new ArrayList<>();
        for (Agent agent : agents) {
            if (isLower(agent, agentId)) {
                lower.add(agent);
            }
        }
        return lower;
    }

    /** The name of an agent level as the app shows it. */
    public static String levelName(int level) {
        return new String[]{"未授权", "天使", "皇冠", "一级", "市代", "省代"}[level > 5 ? 0 : level];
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
