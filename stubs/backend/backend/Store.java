/*
 * Stand-in for the app's REST backend (see Backend.java): its data, kept in memory. The catalogue
 * (shops, goods with specs, categories, banners, notices, banks, coupons, VIP cards, areas) comes
 * from the seed file; users, tokens, SMS codes, carts, orders, comments, collections, bank cards,
 * trades, withdrawals, messages and uploads are made while it runs.
 */
package backend;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    // ------------------------------------------------------------------ seed shapes and entities

    static final class Seed {
        Map<String, String> config = new LinkedHashMap<>();
        Map<String, String> docs = new LinkedHashMap<>();
        Map<String, Object> version = new LinkedHashMap<>();
        Map<String, String> wechat = new LinkedHashMap<>();
        List<Wechat.User> wechat_users = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Map<String, Object>> sysimg = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        List<Activity> activities = new ArrayList<>();
        List<String> hot_words = new ArrayList<>();
        List<Bank> banks = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        List<Vip> vip = new ArrayList<>();
        List<Area> areas = new ArrayList<>();
    }

    static final class User {
        int id, shop_id, type = 1;
        String mobile = "", password = "", nickname = "", avatar = "", open_id = "", union_id = "", recommend_code = "";
        String province = "", province_id = "", city = "", city_id = "", districts = "", districts_id = "", address = "";
        String vip_due_time = "", balance = "0.00", create_datetime = "";
        String real_name = "", id_card = "", identity_front = "", identity_verso = "", use_is_check = "";
        boolean cancelled;
    }

    static final class Shop {
        int id, user_id, province_id, city_id, districts_id;
        String name = "", username = "", phone = "", province = "", city = "", districts = "", address = "";
        String longitude = "0", latitude = "0", images = "", permit_images = "", content = "", city_code = "", ad_code = "";
        /** 1 approved (seeded shops), 0 under review, 2 refused. */
        int is_check = 1;
        String reason = "", create_datetime = "";
        /** Goods id to the number the shop holds for sale. */
        Map<Integer, Integer> stock = new LinkedHashMap<>();
        Set<Integer> off_shelf = new HashSet<>();
    }

    static final class Category {
        int id, is_hot;
        String name = "", icon = "";
        List<Category> son = new ArrayList<>();
        transient int lvl, root;
    }

    static final class Goods {
        int id, classify_id, sales, display_sales, is_explosive_soldout, least_buy_count = 1;
        String name = "", subtitle = "", unit = "", brand = "";
        String retail_price = "0.00", original_price = "0.00", member_price = "0.00", trade_price = "0.00", supply_price = "0.00", advice_price = "0.00";
        List<String> images = new ArrayList<>(), details = new ArrayList<>();
        List<AttrGroup> attr = new ArrayList<>();
        List<Spec> specs = new ArrayList<>();
    }

    static final class AttrGroup {
        String title = "";
        List<String> value = new ArrayList<>();
    }

    static final class Spec {
        List<String> attr = new ArrayList<>();
        String retail_price = "0.00", trade_price = "0.00";
        int num, sales;
        transient int id;
        transient String sign_id;
    }

    static final class Banner {
        int id, type;
        String name = "", image = "", href = "";
    }

    static final class Notice {
        int id;
        String title = "", content = "", create_datetime = "";
    }

    static final class Activity {
        int id;
        String content = "", pic_url = "", activity_time = "", create_datetime = "";
    }

    static final class Bank {
        int id;
        String bank_type = "", bank_name = "", bank_logo = "", bank_background_image = "";
    }

    static final class Coupon {
        int id, discount, discount_limit, days = 30;
        String name = "", rule = "", coupon_min_price = "0.00", sub_price = "0.00";
        /** 1 discount (discount tenths, capped by discount_limit yuan when above 0), 2 full reduction. */
        int type;
        /** 1 the buyer's shop orders, 2 the shop's purchase orders. */
        int usetype;
    }

    static final class Vip {
        int id, days;
        String name = "", price = "0.00";
    }

    static final class Area {
        String id = "", name = "";
        List<Area> p_id;
    }

    static final class UserCoupon {
        int id, user_id, is_use;
        Coupon coupon;
        String start_time, end_time, create_datetime;
    }

    static final class CartLine {
        int id, user_id, shop_id, goods_id, num;
        /** 1 the buyer's cart (goods of a shop), 2 the shop's purchase cart. */
        int kind;
        String sign_id = "", source = "0", source_id = "0", create_datetime;
    }

    static final class Order {
        int id, user_id, shop_id, coupon_id;
        /** 1 a buyer's order at a shop, 2 a shop's purchase order. */
        int kind;
        /**
         * kind 1: 0 to pay, 1 to pick up, 2 to evaluate, 3 done, 9 cancelled.
         * kind 2: 0 to pay, 1 to ship, 2 on its way, 3 to evaluate, 4 done, 9 cancelled.
         */
        int status;
        String order_no, total_price = "0.00", pay_price = "0.00", discounts_price = "0.00", message = "", check_code = "";
        String create_datetime, update_datetime, pay_datetime = "", cancel_datetime = "", send_datetime = "", received_datetime = "";
        boolean deleted, shop_deleted;
        List<OrderLine> lines = new ArrayList<>();
    }

    static final class OrderLine {
        int id, goods_id, num, is_evaluate;
        String sign_id = "", goods_name, goods_images, goods_attr, goods_unit, unit_price, count_price, discount_price = "0.00";
    }

    static final class Comment {
        int id, order_id, goods_id, user_id, score;
        String comment = "", create_datetime;
        List<String> images = new ArrayList<>();
    }

    static final class BankCard {
        int id, user_id;
        String number, bank_type, bank_name, username, create_datetime;
    }

    static final class Trade {
        int user_id;
        /** 1 income (a picked-up order), 2 withdrawal. */
        int type;
        String money, order_no, create_datetime;
    }

    static final class Withdrawal {
        int id, user_id, is_pass, bank_card_id;
        String money, order_no, create_datetime;
    }

    /** A pick-up reminder about one of the buyer's orders. */
    static final class PickupMsg {
        int id, user_id, order_id;
        String order_no, content, status, create_datetime;
        boolean read;
    }

    static final class Search {
        int id, user_id, num;
        String name;
    }

    static final class SmsCode {
        String code;
        long expires;
    }

    // ------------------------------------------------------------------ state

    final Seed seed;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Shop> shops = new LinkedHashMap<>();
    final Map<Integer, Goods> goods = new LinkedHashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, SmsCode> sms = new HashMap<>();
    final List<CartLine> carts = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<UserCoupon> userCoupons = new ArrayList<>();
    final List<BankCard> bankCards = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<PickupMsg> pickupMsgs = new ArrayList<>();
    final List<Search> searches = new ArrayList<>();
    /** User id to goods id to the time it was added. */
    final Map<Integer, Map<Integer, String>> collects = new HashMap<>();
    final Map<Integer, Map<Integer, String>> wants = new HashMap<>();
    /** User id to the read keys of notices ("n" + id) and activities ("a" + id). */
    final Map<Integer, Set<String>> readKeys = new HashMap<>();
    final Map<String, Object[]> uploads = new HashMap<>();
    private final Map<String, Integer> sequences = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static Seed loadSeed(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            return Backend.GSON.fromJson(text, new TypeToken<Seed>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("backend seed not readable: " + file.getAbsolutePath(), e);
        }
    }

    Store(Seed seed) {
        this.seed = seed;
        for (Shop s : seed.shops) {
            if (s.create_datetime.isEmpty()) s.create_datetime = now();
            shops.put(s.id, s);
            seq("shop", s.id);
        }
        for (Category c : seed.categories) indexCategory(c, 1, c.id);
        for (Goods g : seed.goods) {
            goods.put(g.id, g);
            int n = 0;
            for (Spec sp : g.specs) {
                sp.id = g.id * 100 + (++n);
                List<String> ids = new ArrayList<>();
                for (int k = 0; k < sp.attr.size() && k < g.attr.size(); k++) {
                    ids.add(String.valueOf(attrId(g, k, g.attr.get(k).value.indexOf(sp.attr.get(k)))));
                }
                sp.sign_id = String.join("_", ids);
            }
        }
        for (User u : seed.users) {
            if (u.create_datetime.isEmpty()) u.create_datetime = now();
            users.put(u.id, u);
            seq("user", u.id);
            grantCoupons(u);
        }
    }

    private void indexCategory(Category c, int lvl, int root) {
        c.lvl = lvl;
        c.root = root;
        categories.put(c.id, c);
        if (c.son == null) c.son = new ArrayList<>();
        for (Category s : c.son) indexCategory(s, lvl + 1, root);
    }

    /** Id of value v of attribute group k of a goods, e.g. goods 3, group 1, value 0 gives 30201. */
    static int attrId(Goods g, int k, int v) {
        return g.id * 10000 + (k + 1) * 100 + v + 1;
    }

    // ------------------------------------------------------------------ helpers

    synchronized int seq(String name) {
        int next = sequences.getOrDefault(name, 0) + 1;
        sequences.put(name, next);
        return next;
    }

    private void seq(String name, int atLeast) {
        if (sequences.getOrDefault(name, 0) < atLeast) sequences.put(name, atLeast);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(long plusDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plusDays * 86_400_000L));
    }

    String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String orderNo() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + digits(4);
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s == null || s.isEmpty() ? "0" : s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Backend.Fail("金额格式错误");
        }
    }

    static String fmt(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Great-circle distance in metres between two points given in degrees. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6_371_000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static String distanceText(double m) {
        if (m < 1000) return Math.round(m) + "m";
        return BigDecimal.valueOf(m / 1000).setScale(1, RoundingMode.HALF_UP).toPlainString() + "km";
    }

    /** Gives a user the seed's coupons for its side, each valid for the coupon's days from now. */
    void grantCoupons(User u) {
        for (Coupon c : seed.coupons) {
            if (c.usetype != 0 && c.usetype != u.type) continue;
            UserCoupon uc = new UserCoupon();
            uc.id = seq("user_coupon");
            uc.user_id = u.id;
            uc.coupon = c;
            uc.start_time = day(0);
            uc.end_time = day(c.days);
            uc.create_datetime = now();
            userCoupons.add(uc);
        }
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) if (!u.cancelled && mobile.equals(u.mobile)) return u;
        return null;
    }

    /** Issues a 4-digit code for a mobile and scenario; the console is the SMS service's stand-in. */
    String sendSms(String mobile, String scenario) {
        SmsCode c = new SmsCode();
        c.code = digits(4);
        c.expires = System.currentTimeMillis() + 10 * 60_000L;
        sms.put(mobile + "|" + scenario, c);
        System.out.println("[backend SMS] to " + mobile + " (scenario " + scenario + "): code " + c.code);
        return c.code;
    }

    /** Checks and uses up a code; a null code accepts any live code of that mobile and scenario. */
    void useSms(String mobile, String scenario, String code) {
        SmsCode c = sms.get(mobile + "|" + scenario);
        if (c == null || c.expires < System.currentTimeMillis()) throw new Backend.Fail("请先获取验证码");
        if (code != null && !c.code.equals(code)) throw new Backend.Fail("验证码错误");
        sms.remove(mobile + "|" + scenario);
    }

    Shop shopOf(User u) {
        Shop s = shops.get(u.shop_id);
        if (s == null || s.is_check != 1) throw new Backend.Fail("店铺未开通或正在审核");
        return s;
    }

    Goods goods(int id) {
        Goods g = goods.get(id);
        if (g == null) throw new Backend.Fail("商品不存在");
        return g;
    }

    Spec spec(Goods g, String signId) {
        for (Spec s : g.specs) if (s.sign_id.equals(signId)) return s;
        if ((signId == null || signId.isEmpty()) && g.specs.size() == 1) return g.specs.get(0);
        throw new Backend.Fail("请选择商品规格");
    }

    /** The ids of a category and all below it. */
    Set<Integer> categoryTree(int id) {
        Set<Integer> out = new HashSet<>();
        Category c = categories.get(id);
        if (c != null) collect(c, out);
        return out;
    }

    private void collect(Category c, Set<Integer> out) {
        out.add(c.id);
        for (Category s : c.son) collect(s, out);
    }

    String thumb(Goods g) {
        return g.images.isEmpty() ? "" : g.images.get(0);
    }

    int stockOf(Goods g) {
        int n = 0;
        for (Spec s : g.specs) n += s.num;
        return n;
    }
}
