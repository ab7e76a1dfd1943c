/*
 * Sends the app's HTTP requests with OkHttp: mostly JSON to paths under host, plus multipart image
 * and audio uploads and a plain bitmap fetch. Most requests run on
 * ThreadPoolUtil.threadPoolExecutor. get, postJson3 and postAudio block the caller on Futures,
 * while the others return at once and later send the caller's Handler a Message tagged with the
 * given what code. getAndToken, the postJsonAndToken variants and the upload methods share one
 * lazily built static client carrying a HandlerUtil interceptor, while the other calls build a
 * throwaway client per request. Base URLs are fixed at class load from the livefit.server system
 * property.
 */
package com.priraro.livefit.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.AppApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

/**
 *网路请求工具
 **/
public class HttpUtil {

     public static HttpUtil httpUtil;
     /**
      * Built once by whichever method first finds it null, so its timeouts come from that first
      * builder: 60 s connect and read from getAndToken, 20/60/60 s from postAudio, OkHttp defaults
      * from the others.
      */
     public static OkHttpClient client;
     // The app's server as "host:port"; the system property livefit.server points it at this machine.
     public static String server = System.getProperty("livefit.server");
     public static String host=server == null ? "https://prod.service.example/dev1/" : "http://" + server + "/dev1/";
     /**
      * A complete endpoint, used as is by postAudio rather than as a base for relative paths.
      */
     public static String host2=server == null ? "https://203.0.113.10:3000/gpt/mgy/audio_completions" : "http://" + server + "/gpt/mgy/audio_completions";
     public static String ws = server == null ? "wss://prod.service.example/ping" : "ws://" + server + "/ping";
     public static Integer port = 8085;


    //创建SSLSocketFactory
    private static SSLSocketFactory createSSLSocketFactory() {

        // Returns null if getting or initializing the TLS context throws; postJson3 passes the
        // result straight to OkHttp together with getX509TrustManager().
        SSLSocketFactory sSLSocketFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            //使用系统默认的KeyManager、TrustManager和随机数源
            sc.init(null, null, null);
            sSLSocketFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sSLSocketFactory;
    }

    public static X509TrustManager getX509TrustManager() {
        // When the factory yields anything other than exactly one X509 manager, the
        // IllegalStateException is caught right here, so the caller receives null instead of an
        // exception.
        X509TrustManager trustManager = null;
        try {
            //getDefaultAlgorithm读取位于java.security中的安全属性ssl.TrustManagerFactory.algorithm值
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            //传入null,使用系统默认的KeyStore初始化TrustManagerFactory
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            //只接受唯一一个X509TrustManager类型的默认TrustManager
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            } else{
                trustManager =(X509TrustManager)trustManagers[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trustManager;
    }


    //GET
    public static JSONObject get(String url) throws IOException {
        // Blocks the calling thread until the pooled task finishes; url is appended to host. The
        // result is null for a non-2xx status, an IOException, an interrupted wait or a failed
        // task, so callers must null-check it. Each call builds its own client with a 120 s read
        // timeout.
        Future<JSONObject> future=ThreadPoolUtil.threadPoolExecutor.submit(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                Request request = new Request.Builder()
                        .url(host+url)
                        .build();
                OkHttpClient httpClient=new OkHttpClient().newBuilder()
                        .readTimeout(120L, TimeUnit.SECONDS)
                        .build();
                try {
                    Response response = httpClient.newCall(request).execute();
                    if (response.isSuccessful()){
                        return JSONObject.parseObject(response.body().string());
                    }
                    response.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                return null;
            }
        });
        JSONObject jsonObject=null;
        try {
            return future.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }catch (InterruptedException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }



    //添加TokenGET
    public static void getAndToken(Activity activity, String url, Handler handler, Integer what){
        String token= SPUtils.getString(AppApplication.getInstance().getApplicationContext(), "authori-zation");
        System.out.println("token===="+(token == null ? "null" : "***"));
        // Plain GET to host + url; the reply reaches the handler asynchronously through
        // getJsonObject.
        Request request = new Request.Builder()
                .url(host+url)
                .build();
        // These 60 s timeouts apply only if this call is the one that creates the shared client.
        if (client==null){
            client=new OkHttpClient().newBuilder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .addInterceptor(new HandlerUtil())
                    .build();
        }

        getJsonObject(activity,request,client,handler,what);
    }


    //POST JSON,结果发给handler
    public static void postJson(Activity activity, String url, JSONObject json, Handler handler, Integer what){
        // Returns at once; a fresh client with a 10 s read timeout sends the body. A null json is
        // sent as the text null, because String.valueOf is used.
        ThreadPoolUtil.threadPoolExecutor.submit(new Runnable() {
            @Override
            public void run() {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(json));
                Request request = new Request.Builder()
                        .url(host+url)
                        .post(body)
                        .build();
                OkHttpClient httpClient=new OkHttpClient().newBuilder()
                        .readTimeout(10l, TimeUnit.SECONDS)
                        .build();
                try {
                    Response response = httpClient.newCall(request).execute();
                    Timber.i("response:"+request.body().toString());
                    // message.obj is a JSONObject on a 2xx reply but a String error text on a
                    // non-2xx reply or an IOException, so the handler must check its type before
                    // casting. what is set on both paths.
                    Message message = Message.obtain();
                    if (response.isSuccessful()){
                        message.obj = JSONObject.parseObject(response.body().string());
                    }else {
                        message.obj="登录失败";
                    }
                    message.what = what;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    Timber.e("登录异常："+e.getMessage());
                    Message message = Message.obtain();
                    message.obj="登录失败，"+e.getMessage();
                    message.what = what;
                    handler.sendMessage(message);
                }
            }
        });

    }



    //同步POST JSON到完整url
    public static JSONObject postJson3(Activity activity, String url, JSONObject json) throws ExecutionException, InterruptedException {
        // Unlike the other posts, url is a complete address and is not appended to host. The
        // caller blocks on the Future. A non-2xx reply or an IOException yields null, while a
        // failure of the task itself surfaces as ExecutionException and an interrupted wait as
        // InterruptedException.
        Future<JSONObject> future=ThreadPoolUtil.threadPoolExecutor.submit(new Callable<JSONObject>() {
            @Override
            public JSONObject call() throws Exception {
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(json));
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                OkHttpClient httpClient=new OkHttpClient()
                        .newBuilder()
                        .readTimeout(120l, TimeUnit.SECONDS)
                        .sslSocketFactory(createSSLSocketFactory(),getX509TrustManager())
                        .build();
                try {
                    Response response = httpClient.newCall(request).execute();
                    if (response.isSuccessful()){
                        JSONObject jsonObject1 = JSONObject.parseObject(response.body().string());
                        Timber.i("objects=="+jsonObject1.toString());
                        return jsonObject1;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        JSONObject jsonObject2 = future.get();
        System.out.println(jsonObject2);
        return jsonObject2;

    }





    //添加TokenPOST
    public static void postJsonAndToken(Context activity, String url, JSONObject json, Handler handler, Integer what){
        // Same flow as getAndToken, but POSTs json to host + url; if this call creates the shared
        // client, the client gets OkHttp's default timeouts.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(json));
        Request request = new Request.Builder()
                .url(host+url)
                .post(body)
                .build();
        if (client==null){
            client=new OkHttpClient().newBuilder()
                    .addInterceptor(new HandlerUtil())
                    .build();
        }

        getJsonObject(activity,request,client,handler,what);
    }


    //添加TokenPOST
    public void postJsonAndToken222(Context activity, String url, JSONObject json, Handler handler, Integer what){
        // Instance counterpart of postJsonAndToken, routed to getJsonObject222, so it needs an
        // HttpUtil object to call it on.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(json));
        Request request = new Request.Builder()
                .url(host+url)
                .post(body)
                .build();
        if (client==null){
            client=new OkHttpClient().newBuilder()
                    .addInterceptor(new HandlerUtil())
                    .build();
        }
        getJsonObject222(activity,request,client,handler,what);
    }



    //添加TokenPOST
    public static void postJsonAndToken(Activity activity, String url, JSONArray json, Handler handler, Integer what){
        // Overload for a JSON array body; building the request and delivering the reply work as in
        // the JSONObject version.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(json));
        Request request = new Request.Builder()
                .url(host+url)
                .post(body)
                .build();
        if (client==null){
            client=new OkHttpClient().newBuilder()
                    .addInterceptor(new HandlerUtil())
                    .build();
        }
        getJsonObject(activity,request,client,handler,what);
    }






   //异步执行请求,结果发给handler
    private static void getJsonObject(Context activity, Request request, OkHttpClient httpClient, Handler handler, Integer what) {
        // Runs the call on the pool and parses the body whatever the HTTP status, so an error
        // reply still arrives as a JSONObject. On an IOException nothing is sent, so the handler
        // gets no message for that request.
        ThreadPoolUtil.threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(httpClient.newCall(request).execute().body().string());
                    System.out.println("json222===" + jsonObject);
                    Message message = Message.obtain();
                    message.what = what;
                    message.obj = jsonObject;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    System.out.println("请求失败");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same behavior as getJsonObject, but bound to an instance.
     */
    private void getJsonObject222(Context activity, Request request, OkHttpClient httpClient, Handler handler, Integer what) {
        ThreadPoolUtil.threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(httpClient.newCall(request).execute().body().string());
                    System.out.println("json222===" + jsonObject);
                    Message message = Message.obtain();
                    message.what = what;
                    message.obj = jsonObject;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    System.out.println("请求失败");
                    e.printStackTrace();
                }
            }
        });
    }



    //同步执行请求,code为0时返回结果
    private static JSONObject getJsonObject2(Request request, OkHttpClient httpClient){
        // Two pooled steps, each awaited in turn: the first executes the call, the second reads
        // and parses the body, and the caller blocks throughout. The parsed object is returned
        // only when its code field is 0, otherwise an empty JSONObject is returned. For example,
        // {"code":0,...} comes back as is and {"code":1} becomes {}. An IOException leaves the
        // response null, so the second step fails and the empty object comes back through the
        // ExecutionException path.
        Future<Response> future = ThreadPoolUtil.threadPoolExecutor.submit(new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                try {
                    Response response = httpClient.newCall(request).execute();
                    System.out.println("response=="+response);
                    return response;
                } catch (IOException e) {
                    System.out.println("请求失败====");
                    e.printStackTrace();
                }
                return null;
            }
        });
        JSONObject jsonObject1=new JSONObject();
        try {
            Response responset=future.get();
            Future<JSONObject> future1=ThreadPoolUtil.threadPoolExecutor.submit(new Callable<JSONObject>() {
                @Override
                public JSONObject call() throws Exception {
                    return JSONObject.parseObject(responset.body().string());
                }
            });
            JSONObject result=future1.get();
            System.out.println("jsonObject1==="+result);
            if(result.getInteger("code")==0){
                return result;
            }else {
                return jsonObject1;
            }
        } catch (ExecutionException executionException) {
            executionException.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return jsonObject1;
    }


    public static void postImageToken(Activity activity, String url, String imagepath, Handler handler, Integer what){
        File file=new File(imagepath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody build = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(host+url)
                .post(build)
                .build();
        if (client==null){
            client = new OkHttpClient()
                    .newBuilder()
                    .addInterceptor(new HandlerUtil())
                    .build();
        }
        getJsonObject(activity,request,client,handler,what);
    }



    //上传音频文件到host2
    public static void postAudio(String url,String filepath, Handler handler) throws IOException {
        // Blocks the calling thread until getJsonObject2 returns. The upload goes to host2, the
        // form part's filename is the full filepath, and the Message has what 0 with obj set to
        // either the code-0 reply or an empty JSONObject.
        File file=new File(filepath);

        System.out.println("exit==="+file.exists());
        System.out.println("filepath==="+filepath);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody build = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", filepath, body)
                .build();
        Request request = new Request.Builder()
                .url(host2)
                .post(build)
                .build();
        if (client==null){
            client = new OkHttpClient()
                    .newBuilder()
                    .connectTimeout(20,TimeUnit.SECONDS)
                    .writeTimeout(60,TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(new HandlerUtil())
                    .build();
        }
        Message message = Message.obtain();
        message.obj = getJsonObject2(request,client);
        handler.sendMessage(message);
    }




    //POST上传图片
    public static void postImage(Activity activity, String url, String imagepath, Handler handler, Integer what){
        // Builds the same request as postImageToken; both hand the reply to getJsonObject.
        File file=new File(imagepath);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody build = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), body)
                .build();
        Request request = new Request.Builder()
                .url(host+url)
                .post(build)
                .build();
        if (client==null){
            client = new OkHttpClient()
                    .newBuilder()
                    .addInterceptor(new HandlerUtil())
                    .build();
        }
        getJsonObject(activity,request,client,handler,what);
    }


    public static Bitmap GetServerBitmap(URL url) throws IOException {
        // A failure in openConnection propagates as IOException, but anything thrown while
        // connecting, reading or decoding returns null. BitmapFactory also returns null for data
        // it cannot decode.
        URLConnection connection = url.openConnection();
        try {
            connection.connect();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        }catch (Exception e){
            return null;
        }
    }






}
