/*
 * Keeps one MQTT connection for the signed-in account and turns incoming messages into video-call
 * events. startSendMQTT reads the client id, user name, broker and password from LoginManager,
 * closes any previous client, builds a new one and connects; the callback then subscribes to the
 * account's topic. When the connection drops, a single-thread task retries every five seconds
 * until connectComplete stops it, and closeMQTT stops both the task and the client. Each payload
 * is parsed as JSON. Type 4000 wakes the screen, confirms the call and opens the call screen, and
 * every type is then posted on the video event bus.
 */
package cn.lorvatix.zhsq.utils;

import android.content.Intent;

import cn.lorvatix.zhsq.common.SytActivityManager;
import cn.lorvatix.zhsq.module.login.LoginManager;
import cn.lorvatix.zhsq.module.videocall.VideoManager;
import cn.lorvatix.zhsq.module.videocall.activity.VideoChatCallActivity;
import cn.lorvatix.zhsq.module.videocall.model.CallRespInfoModel;
import cn.lorvatix.zhsq.module.videocall.model.VedioEvent;
import cn.lorvatix.zhsq.module.videocall.model.VedioEventArg;

import com.google.gson.Gson;
import com.renrimex.utils.ScreenHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import callback.ResultCallback;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MQTTManager {
    /**
     * volatile so the double-checked locking in getInstance cannot hand out a partly constructed
     * instance.
     */
    private static volatile MQTTManager manager;
    private MqttClient mqttClient;
    private String broker = "";
    private String secretKey = "";
    private String acessKey = "";
    private String topic = "";
    private String groupId = "";
    private String clientId = "";
    /**
     * Holds one QoS entry per subscribed topic; subscribe needs this array to match the
     * one-element topic array in length.
     */
    private int[] qos = {0};
    /**
     * Non-null only while the reconnect loop is scheduled; start and close are both synchronized
     * on this manager, so they see one consistent value.
     */
    private ScheduledExecutorService reconnectPool;

    public MQTTManager() {

    }

    public static MQTTManager getInstance() {
        if (manager == null) {
            synchronized (MQTTManager.class) {
                if (manager == null) {
                    manager = new MQTTManager();
                }
            }
        }
        return manager;
    }

    /**
     * 重连任务 isConnected 检查自动重连
     */
    private synchronized void startReconnectTask() {
        // Returns early, so repeated connection-loss callbacks never start a second loop.
        if (reconnectPool != null) {
            return;
        }

        // The first run happens with no delay. Reconnect failures are caught inside run so the
        // periodic task keeps going; an uncaught exception would cancel all later runs.
        reconnectPool = (ScheduledExecutorService) Executors.newScheduledThreadPool(1);
        reconnectPool.scheduleAtFixedRate(
                new Runnable() {

                    public void run() {
                        try {
                            if (mqttClient == null) {
                                return;
                            }

                            if (!mqttClient.isConnected()) {
                                mqttClient.reconnect();
                                LogUtil.d("mqttreconnectSendMQTT", topic);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //5秒一次检测
                }, 0, 5000, TimeUnit.MILLISECONDS
        );
    }

    /**
     * 订阅当前用户的主题
     */
    private void subscribeFilter() {
        // Builds the topic from the logged-in account id, so LoginManager must hold an account
        // whenever a connection completes.
        String userTopic = "zlp_app_" + LoginManager.getInstance().getAccount().getId();
        String[] topics = {userTopic};

        LogUtil.d("mqtt", userTopic);
        try {
            mqttClient.subscribe(topics, qos);
        } catch (MqttException e) {
            LogUtil.d("mqtt", "异常");
            e.printStackTrace();
        }
    }

    /**
     * Passes the call id to VideoManager.videoCallAffirm and ignores the callback's result and
     * error.
     */
    private void videoCallAffirm(String callId) {
        VideoManager.getInstance().videoCallAffirm(callId, new ResultCallback<String, String>() {
            @Override
            public void run(String result, String error) {
            }
        });
    }

    /**
     * Stops the reconnect loop first so it cannot call reconnect on a client being closed. A
     * disconnect failure is only logged so that close still runs; if close itself throws, the
     * outer catch logs it and mqttClient keeps its old value.
     */
    public void closeMQTT() {
        try {

            this.closeReconnectTask();
            if (mqttClient != null) {

                try {
                    mqttClient.disconnect();
                } catch (MqttException e) {
                    e.printStackTrace();
                }
                mqttClient.close();
                mqttClient = null;

                LogUtil.d("mqttcloseSendMQTT", topic);
            }

        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * shutdownNow interrupts a running check and drops the pending ones; clearing the field lets
     * startReconnectTask create a new pool later.
     */
    public synchronized void closeReconnectTask() {
        if (reconnectPool != null) {
            reconnectPool.shutdownNow();
            reconnectPool = null;
        }
    }

    /**
     * Publishes at QoS 0, so delivery is neither acknowledged nor retried. With no client the
     * message is dropped silently, and sendContent must be non-null for getBytes.
     */
    public void sendMessage(String sendContent) {

        MqttMessage message = new MqttMessage(sendContent.getBytes());
        message.setQos(0);

        try {
            if (mqttClient != null) {
                mqttClient.publish(topic, message);
            }

        } catch (MqttException e) {
            e.printStackTrace();
            LogUtil.d("MqttException-sendMQTT-", e.toString());

        }
    }


    public void startSendMQTT() {

        try {
            // Read on every start, so a user who signs in after another gets their own clientId.
            clientId = LoginManager.getInstance().getMQTTInfoModel().getClientId();
            acessKey = LoginManager.getInstance().getMQTTInfoModel().getUserName();
            broker = LoginManager.getInstance().getMQTTInfoModel().getServiceInfo();

            // Closing first means a repeated start replaces the old client and reconnect loop
            // instead of leaving two connections open.
            this.closeMQTT();

            // Memory persistence keeps in-flight message state only inside this process.
            MemoryPersistence persistence = new MemoryPersistence();

            mqttClient = new MqttClient(broker, clientId, persistence);

            final MqttConnectOptions connectOptions = new MqttConnectOptions();

            String signature = LoginManager.getInstance().getMQTTInfoModel().getPassword();
            connectOptions.setUserName(acessKey);
            connectOptions.setServerURIs(new String[]{broker});
            connectOptions.setPassword(signature.toCharArray());
            // With a clean session the broker keeps no subscriptions or queued messages between
            // connections, which is why subscribeFilter runs on every connectComplete. The
            // keep-alive is 20 s and the connect timeout 10 s.
            connectOptions.setCleanSession(true);
            connectOptions.setKeepAliveInterval(20);
            connectOptions.setConnectionTimeout(10);
            connectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
            //禁用自动重连 自己根据错误情况 通过重连任务尝试连接
            connectOptions.setAutomaticReconnect(false);


            String prefix = "ssl";

            // Only broker URIs starting with ssl get a TLS socket factory; init with three nulls
            // uses the platform's default key managers, trust managers and random source.
            if (broker.startsWith(prefix)) {//SSL
                try {
                    //SSL: 使用系统默认的证书校验
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, null, null);

                    connectOptions.setSocketFactory(sslContext.getSocketFactory());
                } catch (Exception e) {
                    // A failure here becomes a RuntimeException that the outer catch logs, so no
                    // connect is attempted.
                    throw new RuntimeException("无法连接服务器");
                }

            }

            // The callback is set before connect, so connectComplete fires for the first
            // connection as well as for later reconnects.
            mqttClient.setCallback(new MqttCallbackExtended() {
                //连接成功后 调用该回调
                @Override
                public void connectComplete(boolean b, String serverURI) {

                    LogUtil.d("mqttSend connect success", topic);
                    // Stopping the loop here means it runs only between a loss and the next
                    // successful connect.
                    MQTTManager.this.closeReconnectTask();
                    MQTTManager.this.subscribeFilter();

                }

                //连接丢失后 调用该回调
                @Override
                public void connectionLost(Throwable throwable) {

                    LogUtil.d("mqtt connection lost", "");
                    // Starts the retry loop; startReconnectTask does nothing if a loop is already
                    // running.
                    startReconnectTask();

                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                    try {
                        LogUtil.d("mqttdeliveryComplete:", iMqttDeliveryToken.getMessage().toString());
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void messageArrived(String s, final MqttMessage message) throws Exception {
                    LogUtil.d("mqttmessageArrived:", s + "------" + new String(message.getPayload()));

                    // The payload is decoded with the platform default charset and must be JSON
                    // that maps to CallRespInfoModel; a parse failure throws out of this method.
                    CallRespInfoModel callRespInfoModel = new Gson().fromJson(new String(message.getPayload()), CallRespInfoModel.class);
                    // Type 4000 is the only type acted on here. For example, a 4000 payload whose
                    // data id is 57 wakes the screen, confirms call "57", and starts the call
                    // activity in a new task, hidden from recents, with the model as an extra.
                    if (callRespInfoModel.getType() == 4000) {

                        ScreenHelper.wakeUpScreen();
                        videoCallAffirm(callRespInfoModel.getData().getId() + "");

                        SytActivityManager.startNew(VideoChatCallActivity.class,
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK,
                                "callRespInfoModel", callRespInfoModel);

                    } else if (callRespInfoModel.getType() == 4010
                            || callRespInfoModel.getType() == 4002
                            || callRespInfoModel.getType() == 4004
                            || callRespInfoModel.getType() == 4006) {

                    } else {
                        callRespInfoModel.getType();
                    }

                    // Runs for every type, including 4000, so event-bus listeners see each
                    // message's type; the event's sender is this callback object, not the manager.
                    VideoManager.getInstance().getEventBus().post(new VedioEvent(this,
                            new VedioEventArg(callRespInfoModel.getType(), null)));

                }
            });

            // Blocking connect. A failure is caught below and only logged, and no retry loop
            // starts because connectionLost fires only after a connection existed.
            mqttClient.connect(connectOptions);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
