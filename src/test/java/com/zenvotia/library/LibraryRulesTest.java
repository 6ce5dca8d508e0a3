/*
 * Robolectric tests of the library's request rules: BaseModel's signing of form, JSON and image
 * requests, how BaseObserver treats logged-out, malformed and failed answers, and what
 * CommonInterceptor adds to outgoing requests. HttpHeadParm's TYPE and TOKEN are static and read
 * by the signing code, so each test starts and ends with both empty. The observer test registers
 * the test object itself on EventBus to catch what the observer posts.
 */
package com.zenvotia.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zenvotia.library.bean.BaseEntry;
import com.zenvotia.library.eventbus.EventMessageCode;
import com.zenvotia.library.model.BaseModel;
import com.zenvotia.library.net.BaseObserver;
import com.zenvotia.library.net.CommonInterceptor;
import com.zenvotia.library.util.HttpHeadParm;
import com.zenvotia.library.util.PreferenceUtil;
import com.zenvotia.library.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the base library holds for every request: signing, common parameters, logged-out answers. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    @Before
    public void setUp() {
        // Empty TYPE and TOKEN are the logged-out state, in which the signing leaves both fields
        // out.
        HttpHeadParm.TYPE = "";
        HttpHeadParm.TOKEN = "";
    }

    @After
    public void tearDown() {
        HttpHeadParm.TYPE = "";
        HttpHeadParm.TOKEN = "";
    }

    @Test
    public void publicReqSignsSortedParamsWithCommonFieldsAndLeavesEmptyOnesOut() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", "13800000000");
        map.put("a", "1");
        // publicReq adds the common fields and the sign into the same map it is given.
        BaseModel.publicReq(map);
        assertFalse(map.containsKey("type"));
        assertFalse(map.containsKey("token"));
        assertEquals("android", map.get("platform"));
        // The sign is the MD5 of every key and value in key order, joined with nothing and
        // followed by the salt: a, mobile, platform, v gives "a1" + "mobile13800000000" +
        // "platformandroid" + "v" + V + salt.
        String expected = Utils.MD5("a1mobile13800000000platformandroidv" + HttpHeadParm.V + "YOUR_SIGN_SALT", "UTF-8");
        assertEquals(expected, map.get("sign"));

        HttpHeadParm.TYPE = "2";
        HttpHeadParm.TOKEN = "tok";
        Map<String, String> signed = new HashMap<>();
        signed.put("id", "7");
        BaseModel.publicReq(signed);
        assertEquals("2", signed.get("type"));
        assertEquals("tok", signed.get("token"));
        // With both set, token and type join the map and the signed string, still in key order:
        // id, platform, token, type, v.
        assertEquals(Utils.MD5("id7platformandroidtokentoktype2v" + HttpHeadParm.V + "YOUR_SIGN_SALT", "UTF-8"), signed.get("sign"));
    }

    @Test
    public void publicReqObjectSendsDataAndCommonFieldsAsJson() throws Exception {
        HttpHeadParm.TOKEN = "tok";
        Map<String, Object> map = new HashMap<>();
        map.put("data", "[{\"id\":1}]");
        Buffer buffer = new Buffer();
        BaseModel.publicReqObject(new JSONObject(), map).writeTo(buffer);
        JSONObject body = new JSONObject(buffer.readUtf8());
        assertEquals("[{\"id\":1}]", body.getString("data"));
        assertEquals("tok", body.getString("token"));
        // 32 characters is the length of an MD5 digest in hex; the sign's value itself is not
        // checked here.
        assertEquals(32, body.getString("sign").length());
        // TYPE stays empty in this test, so type is left out of the JSON body as it is from a form
        // map.
        assertFalse(body.has("type"));
    }

    @Test
    public void publicReqImagesSignsTheImagesWithoutSendingThem() throws Exception {
        Map<String, String> map = new HashMap<>();
        List<String> images = new ArrayList<>();
        images.add("http://h/a.jpg");
        BaseModel.publicReqImages(map, images);
        // The image list is signed as a JSON array under the key images, yet that key is not left
        // in the map.
        assertFalse(map.containsKey("images"));
        assertEquals(Utils.MD5("images[\"http://h/a.jpg\"]platformandroidv" + HttpHeadParm.V + "YOUR_SIGN_SALT", "UTF-8"), map.get("sign"));
    }

    /**
     * Filled by onEvent with each EventMessageCode the observer posts while the test object is
     * registered.
     */
    private final List<EventMessageCode> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessageCode code) {
        posted.add(code);
    }

    private static class Recorder extends BaseObserver<BaseEntry<String>> {
        BaseEntry<String> success;
        Exception error;

        Recorder() {
            // The cast picks the FragmentActivity constructor for the null argument, giving an
            // observer without a screen.
            super((androidx.fragment.app.FragmentActivity) null);
        }

        /**
         * onSuccess and onError only record what they get, so a test can see which path the
         * observer took.
         */
        @Override
        protected void onSuccess(BaseEntry<String> entry) {
            success = entry;
        }

        @Override
        protected void onError(Exception e) {
            error = e;
        }
    }

    @SuppressWarnings("unchecked")
    private static BaseEntry<String> entry(String json) {
        // Gson reads into the raw BaseEntry class, so data keeps the plain JSON type it has, a
        // string here.
        return new Gson().fromJson(json, BaseEntry.class);
    }

    @Test
    public void loggedOutAnswersClearTheLoginAndStillReachOnSuccess() {
        EventBus.getDefault().register(this);
        try {
            // Both 401 and 405 count as logged out: the login prefs are cleared, yet onSuccess
            // still gets the entry with its status.
            for (int status : new int[]{401, 405}) {
                // The prefs are saved again on each pass so the clearing is checked for each
                // status on its own.
                PreferenceUtil.getInstance().saveData("token", "tok");
                PreferenceUtil.getInstance().saveData("shop_id", "5");
                PreferenceUtil.getInstance().saveData("shop_is_review", 1);
                Recorder recorder = new Recorder();
                recorder.onNext(entry("{\"status\":" + status + ",\"msg\":\"out\"}"));
                assertEquals("", PreferenceUtil.getInstance().getData("token", "x"));
                assertEquals("", PreferenceUtil.getInstance().getData("shop_id", "x"));
                assertEquals(0, PreferenceUtil.getInstance().getData("shop_is_review", 9));
                assertEquals(status, recorder.success.getStatus());
            }
            // Each logged-out answer posts one event; only the first one's code and message are
            // checked.
            assertEquals(2, posted.size());
            assertEquals(401, posted.get(0).getCode());
            assertEquals("重新登录", posted.get(0).getMessage());

            PreferenceUtil.getInstance().saveData("token", "tok");
            Recorder ok = new Recorder();
            // Status 0 is a normal answer: the token stays, the data reaches onSuccess and no
            // further event is posted.
            ok.onNext(entry("{\"status\":0,\"data\":\"d\"}"));
            assertEquals("tok", PreferenceUtil.getInstance().getData("token", ""));
            assertEquals("d", ok.success.getData());
            assertEquals(2, posted.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void anAnswerThatIsNoEnvelopeGoesToOnError() {
        Recorder recorder = new Recorder();
        ((BaseObserver) recorder).onNext("not an entry");
        assertNull(recorder.success);
        assertTrue(recorder.error instanceof ClassCastException);
    }

    @Test
    public void aFailedRequestGoesToOnError() {
        Recorder recorder = new Recorder();
        java.io.IOException down = new java.io.IOException("unreachable");
        // Calling the Throwable overload checks that the very same exception object is handed on
        // to onError(Exception).
        recorder.onError((Throwable) down);
        assertNull(recorder.success);
        assertSame(down, recorder.error);
    }

    private Request sent;

    private Request send(Request request) throws Exception {
        // CommonInterceptor runs first; the second interceptor records the request as it was
        // passed on and answers 200 itself, so no server is needed.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new CommonInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.get("application/json"), "{\"status\":0}")).build();
                }).build();
        client.newCall(request).execute().close();
        return sent;
    }

    @Test
    public void interceptorAddsTheAccessTokenToGetsAndPostsAndCommonParamsToJson() throws Exception {
        HttpHeadParm.TOKEN = "T1";
        Request get = send(new Request.Builder().url("http://127.0.0.1/a/list?page=2").build());
        // The access token is added as a query parameter, and the page parameter already in the
        // URL is kept.
        assertEquals("T1", get.url().queryParameter("access-token"));
        assertEquals("2", get.url().queryParameter("page"));

        Request form = send(new Request.Builder().url("http://127.0.0.1/a/add")
                .post(new FormBody.Builder().add("id", "3").build()).build());
        assertEquals("T1", form.url().queryParameter("access-token"));
        // A form body goes on as a FormBody; the token is added to the URL.
        assertTrue(form.body() instanceof FormBody);

        // A common parameter set here is merged into JSON bodies.
        CommonInterceptor.updateOrInsertCommonParam("extra", "e");
        Request json = send(new Request.Builder().url("http://127.0.0.1/a/create")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"id\":4,\"extra\":\"mine\"}")).build());
        Buffer buffer = new Buffer();
        json.body().writeTo(buffer);
        JSONObject body = new JSONObject(buffer.readUtf8());
        assertEquals(4, body.getInt("id"));
        // The common value replaces the body's own extra field of "mine", and the token is added
        // both to the body and to the query.
        assertEquals("e", body.getString("extra"));
        assertEquals("T1", body.getString("access-token"));
        assertEquals("T1", json.url().queryParameter("access-token"));
    }
}
