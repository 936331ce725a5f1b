/*
 * Adapts the HttpDataSource interface to the AppApiService network calls through one shared
 * instance. Each method either forwards its arguments unchanged or first packs them into a
 * JSONObject, which is serialized as an application/json RequestBody. Calls that need a session
 * pass the token that getToken reads from SpUtil at the moment of the call, so a token saved after
 * login is used by the next request without rebuilding anything. Channel flags and codes from
 * AppConstant.DeviceType, and values saved in SpUtil, are added to several payloads. The
 * Observables from apiService are returned as they are, with no scheduling or error mapping added
 * here.
 */
package com.brivofen.tuleyou.data.source.http;

import com.limelight.utils.StringUtils;
import com.brivofen.tuleyou.app.constant.AppConstant;
import com.brivofen.tuleyou.data.bean.APageBase;
import com.brivofen.tuleyou.data.bean.AliPayResultBean;
import com.brivofen.tuleyou.data.bean.AppConfigInfo;
import com.brivofen.tuleyou.data.bean.AppVersionBean;
import com.brivofen.tuleyou.data.bean.BindPhoneBean;
import com.brivofen.tuleyou.data.bean.DPageBase;
import com.brivofen.tuleyou.data.bean.DetailsBean;
import com.brivofen.tuleyou.data.bean.GmTimeCardBean;
import com.brivofen.tuleyou.data.bean.HmOpenGameBean;
import com.brivofen.tuleyou.data.bean.HomeCategoryInfo;
import com.brivofen.tuleyou.data.bean.LoginV2DataBean;
import com.brivofen.tuleyou.data.bean.MoonlightBean;
import com.brivofen.tuleyou.data.bean.ProductBean;
import com.brivofen.tuleyou.data.bean.ProductListBean;
import com.brivofen.tuleyou.data.bean.QCodeResultBean;
import com.brivofen.tuleyou.data.bean.QueueNumBean;
import com.brivofen.tuleyou.data.bean.RPageBase;
import com.brivofen.tuleyou.data.bean.RegisterResultBean;
import com.brivofen.tuleyou.data.bean.RunMachineBean;
import com.brivofen.tuleyou.data.bean.SPageBase;
import com.brivofen.tuleyou.data.bean.StartConnectBean;
import com.brivofen.tuleyou.data.bean.TVHomePageBean;
import com.brivofen.tuleyou.data.bean.UserInfoBean;
import com.brivofen.tuleyou.data.bean.UserOrderInfo;
import com.brivofen.tuleyou.data.bean.UserloginBean;
import com.brivofen.tuleyou.data.bean.WXAuthorizationbean;
import com.brivofen.tuleyou.data.bean.WXLoginBean;
import com.brivofen.tuleyou.data.bean.WXPayResultBean;
import com.brivofen.tuleyou.data.bean.ZFBPayResultBean;
import com.brivofen.tuleyou.data.source.HttpDataSource;
import com.brivofen.tuleyou.data.source.http.service.AppApiService;
import com.brivofen.tuleyou.utils.SpUtil;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description : 网络数据源实现类
 */
public class HttpDataSourceImpl implements HttpDataSource {
	
	/**
	 * volatile makes the fully constructed instance visible to other threads once the
	 * unsynchronized null check in getInstance sees it as non-null.
	 */
	private static volatile HttpDataSourceImpl INSTANCE; // 懒汉单例
	/**
	 * Set once by the constructor; every request in this class goes through this service.
	 */
	private final AppApiService apiService;
	
	/**
	 * Double-checked locking: the outer check skips the lock once the instance exists, and the
	 * inner check stops two threads that both saw null from building two instances. Only the
	 * service passed on the first call is kept; the argument of any later call is ignored.
	 */
	public static HttpDataSourceImpl getInstance( AppApiService apiService ) {
		if( INSTANCE == null ) {
			synchronized( HttpDataSourceImpl.class ) {
				if( INSTANCE == null ) {
					INSTANCE = new HttpDataSourceImpl( apiService );
				}
			}
		}
		return INSTANCE;
	}
	
	private HttpDataSourceImpl( AppApiService apiService ) {
		this.apiService = apiService;
	}
	
	/**
	 * The mobile-only calls (this one, sendRegisterCode and sendForgetPasswordCode) forward the
	 * number unchanged and attach no token.
	 */
	@Override
	public Observable< AppConfigInfo > checkPhone( String mobile ) {
		return apiService.checkPhone( mobile );
	}
	
	@Override
	public Observable< AppConfigInfo > sendRegisterCode( String mobile ) {
		return apiService.sendRegisterCode( mobile );
	}
	
	/**
	 * Sends code, mobile and password together with the device type as "source". No token is
	 * attached.
	 */
	@Override
	public Observable< RegisterResultBean > register( String code , String mobile , String password ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "code" , code );
			payload.put( "mobile" , mobile );
			payload.put( "password" , password );
			payload.put( "source", AppConstant.DeviceType.DEVICE_TYPE);
		} catch( JSONException e ) {
			// If a put throws, the stack trace is printed and the body below is still built from
			// whatever fields were added before the failure; every payload method in this class
			// follows the same pattern.
			e.printStackTrace();
		}
		// The JSON text becomes the HTTP body; the same create-and-forward step closes every
		// payload method below.
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.register( body );
	}
	
	/**
	 * Sends captcha, password and userName as they are, with no token. Nothing in this class
	 * writes the token to SpUtil; getToken only reads it.
	 */
	@Override
	public Observable< UserloginBean< LoginV2DataBean > > login( String captcha , String password , String userName ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "captcha" , captcha );
			payload.put( "password" , password );
			payload.put( "userName" , userName );
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.login( body );
	}
	
	@Override
	public Observable< AppConfigInfo > sendForgetPasswordCode( String mobile ) {
		return apiService.sendForgetPasswordCode( mobile );
	}
	
	/**
	 * Uses the same fields as register but without "source", and is also sent without a token.
	 */
	@Override
	public Observable< AppConfigInfo > forgetPassword( String code , String mobile , String password ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "code" , code );
			payload.put( "mobile" , mobile );
			payload.put( "password" , password );
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.forgetPassword( body );
	}
	
	@Override
	public Observable< UserOrderInfo< DPageBase > > userInfo() {
		return apiService.userInfo( getToken() );
	}
	
	@Override
	public Observable< UserOrderInfo< DPageBase > > userOrderInfo() {
		return apiService.userOrderInfo( getToken() );
	}
	
	/**
	 * Carries the goods, GPU and order identifiers plus the app's channel code; type is written as
	 * a JSON number and the rest as strings.
	 */
	@Override
	public Observable< UserOrderInfo< StartConnectBean > > turnOn( String goodsId , String gpuName , String gpuType , String orderInfoId , int type , String userId ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "goodsId" , goodsId );
			payload.put( "gpuName" , gpuName );
			payload.put( "gpuType" , gpuType );
			payload.put( "orderInfoId" , orderInfoId );
			payload.put( "type" , type );
			payload.put( "userId" , userId );
			payload.put( "channelCode", AppConstant.DeviceType.CHANNEL_CODE);
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.turnOn( getToken() , body );
	}
	
	/**
	 * deviceMark is included only when IS_SPECIAL_CHANNEL is set. It holds the string stored under
	 * "hotel_room_number", or the empty default if nothing was stored.
	 */
	@Override
	public Observable< UserOrderInfo< StartConnectBean > > turnOnByTV( int type , String activationCode ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "type" , type );
			payload.put( "activationCode" , activationCode );
			payload.put( "channelCode", AppConstant.DeviceType.CHANNEL_CODE);
			if (AppConstant.DeviceType.IS_SPECIAL_CHANNEL) {
				payload.put( "deviceMark", SpUtil.readString("hotel_room_number", ""));
			}
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.turnOnByTV( getToken() , body );
	}
	
	/**
	 * Only the token identifies what to act on; no body is built.
	 */
	@Override
	public Observable< AppConfigInfo > turnOff() {
		return apiService.turnOff( getToken() );
	}
	
	/**
	 * All four values are written as JSON strings and sent with the token.
	 */
	@Override
	public Observable< MoonlightBean > moonlight( String password , String pin , String userName , String vmName ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "password" , password );
			payload.put( "pin" , pin );
			payload.put( "userName" , userName );
			payload.put( "vmName" , vmName );
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.moonlight( getToken() , body );
	}
	
	@Override
	public Observable< UserOrderInfo< RPageBase > > usageRecord( String endDate , int pageNo , int pageSize , String startDate ) {
		JSONObject payload = new JSONObject();
		try {
			// Each date key is added only when StringUtils.isEmpty reports a value, so a missing
			// date leaves the key out of the body entirely; pageNo and pageSize are always sent.
			if( !StringUtils.isEmpty( endDate ) ){
				payload.put( "endDate" , endDate );
			}
			payload.put( "pageNo" , pageNo );
			payload.put( "pageSize" , pageSize );
			if( !StringUtils.isEmpty( startDate ) ){
				payload.put( "startDate" , startDate );
			}
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.usageRecord( getToken() , body );
	}
	
	@Override
	public Observable< UserOrderInfo< List< UserInfoBean>> > deviceInfo() {
		return apiService.deviceInfo( getToken() );
	}
	
	/**
	 * Zero for age or gender and null for the string fields leave that key out of the body, so a
	 * real value of 0 can never be sent. Example: updateInfo(0, null, "R&D", 1, "7", null, null)
	 * sends only dept "R&D", gender 1 and id "7".
	 */
	@Override
	public Observable< AppConfigInfo > updateInfo( int age , String company , String dept , int gender , String id , String nickName , String position ) {
		JSONObject payload = new JSONObject();
		try {
			if(age != 0) {
				payload.put( "age" , age );
			}
			if(company != null) {
				payload.put( "company" , company );
			}
			if(dept != null) {
				payload.put( "dept" , dept );
			}
			if(gender != 0) {
				payload.put( "gender" , gender );
			}
			// id is the one field added without a check.
			payload.put( "id" , id );
			if(nickName != null) {
				payload.put( "nickName" , nickName );
			}
			if(position != null) {
				payload.put( "position" , position );
			}
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.updateInfo( getToken() , body );
	}
	
	/**
	 * The activation code goes to the service as a separate argument alongside the token, not
	 * inside a JSON body.
	 */
	@Override
	public Observable< AppConfigInfo > exchangeCode( String activationCode ) {
		return apiService.exchangeCode( getToken() , activationCode );
	}
	
	/**
	 * Unlike information below, the page values arrive as Strings and are written as JSON strings,
	 * for example "1" rather than 1.
	 */
	@Override
	public Observable< UserOrderInfo< APageBase > > activationFront( String pageNo , String pageSize ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "pageNo" , pageNo );
			payload.put( "pageSize" , pageSize );
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.activationFront( getToken() , body );
	}
	
	@Override
	public Observable< UserOrderInfo< SPageBase > > information( int pageNo , int pageSize ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "pageNo" , pageNo );
			payload.put( "pageSize" , pageSize );
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.information( getToken() , body );
	}
	
	@Override
	public Observable< UserOrderInfo< DetailsBean > > detail( String id ) {
		return apiService.detail( getToken() , id );
	}
	
	/**
	 * The captcha travels in the JSON body, while the token is passed separately.
	 */
	@Override
	public Observable< AppConfigInfo > logout( String captcha ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "captcha" , captcha );
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.logout( getToken() , body );
	}
	
	@Override
	public Observable< AppConfigInfo > reset() {
		return apiService.reset( getToken() );
	}
	
	/**
	 * Picks the version endpoint by channel. A special-channel build queries the hotel endpoint
	 * with its fixed argument; every other build queries the regular endpoint with "tuleAndroid".
	 */
	@Override
	public Observable< UserOrderInfo< AppVersionBean > > getAppVersion() {
		if (AppConstant.DeviceType.IS_SPECIAL_CHANNEL) {
			return apiService.getAppVersionHotel("27000");
		}
		return apiService.getAppVersion("tuleAndroid");
	}
	
	
	@Override
	public Observable< AppConfigInfo > logOff() {
		return apiService.logOff( getToken() );
	}
	
	/**
	 * getQueueNum and cutQueueNum pass the same type value straight through with the token;
	 * neither builds a body.
	 */
	@Override
	public Observable< QueueNumBean > getQueueNum( int type ) {
		return apiService.getQueueNum( getToken() , type );
	}
	
	@Override
	public Observable< AppConfigInfo > cutQueueNum( int type ) {
		return apiService.cutQueueNum( getToken() , type );
	}
	
	@Override
	public Observable< UserOrderInfo< RunMachineBean > > getRunMachine() {
		return apiService.getRunMachine( getToken() );
	}
	
	/**
	 * The WeChat QR and login calls pass the fixed "tule" identifier and attach no token.
	 */
	@Override
	public Observable< UserOrderInfo< WXAuthorizationbean > > getAuthGotQrcode() {
		return apiService.getAuthGotQrcode( "tule" );
	}
	
	@Override
	public Observable< UserOrderInfo< WXLoginBean > > wxLoginByQcode( String state ) {
		return apiService.wxLoginByQcode( "tule" ,  state );
	}
	
	/**
	 * The keys differ from the parameter names: phoneNumber goes out as "phone" and
	 * verificationCode as "code". "type" is fixed to "tule", source and channelCode come from
	 * AppConstant, and no token is attached.
	 */
	@Override
	public Observable< UserOrderInfo<BindPhoneBean> > wxBindPhone( String phoneNumber , String verificationCode , String openId ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "phone" , phoneNumber );
			payload.put( "code" , verificationCode );
			payload.put( "openId" , openId );
			payload.put( "type" , "tule" );
			payload.put( "source", AppConstant.DeviceType.DEVICE_TYPE );
			payload.put( "channelCode", AppConstant.DeviceType.CHANNEL_CODE );
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
	
		return apiService.wxBindPhone( body );
	}
	
	/**
	 * Sends the app's channel code together with the token.
	 */
	@Override
	public Observable< UserOrderInfo< List< ProductBean> > > tvProductList() {
		return apiService.tvProductList( getToken(), AppConstant.DeviceType.CHANNEL_CODE  );
	}
	
	/**
	 * Unlike turnOnByTV, deviceMark is always sent here regardless of channel, defaulting to an
	 * empty string. payAmount stays a string while month is written as a number.
	 */
	@Override
	public Observable< UserOrderInfo< QCodeResultBean > > placeOrderWX( String goodsId , int month , String payAmount ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "goodsId" , goodsId );
			payload.put( "month" , month );
			payload.put( "payAmount" , payAmount );
			payload.put( "channelCode", AppConstant.DeviceType.CHANNEL_CODE  );
			payload.put( "deviceMark", SpUtil.readString("hotel_room_number","") );
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.placeOrderWX( getToken() , body );
	}
	
	/**
	 * Builds the same body as placeOrderWX; only the endpoint and the result type differ.
	 */
	@Override
	public Observable< UserOrderInfo< AliPayResultBean > > placeOrderZFB( String goodsId , int month , String payAmount ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "goodsId" , goodsId );
			payload.put( "month" , month );
			payload.put( "payAmount" , payAmount );
			payload.put( "channelCode", AppConstant.DeviceType.CHANNEL_CODE  );
			payload.put( "deviceMark", SpUtil.readString("hotel_room_number","") );
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.placeOrderZFB( getToken() , body );
	}
	
	/**
	 * The query and close calls for both payment methods take only the order number and the token.
	 */
	@Override
	public Observable< UserOrderInfo< WXPayResultBean > > queryOrdersWX( String orderNo ) {
		return apiService.queryOrdersWX( getToken() , orderNo );
	}
	
	@Override
	public Observable< UserOrderInfo< ZFBPayResultBean > > queryOrdersZFB( String orderNo ) {
		return apiService.queryOrdersZFB( getToken() , orderNo );
	}
	
	@Override
	public Observable< UserOrderInfo< WXPayResultBean > > closeOrdersWX( String orderNo ) {
		return apiService.closeOrdersWX( getToken() , orderNo );
	}
	
	@Override
	public Observable< UserOrderInfo< ZFBPayResultBean > > closeOrdersZFB( String orderNo ) {
		return apiService.closeOrdersZFB( getToken() , orderNo );
	}
	
	/**
	 * bindCdKey and verificationCdKey send the code with the app's own channel code, whereas
	 * redemptionCode further down takes the channel code from its caller.
	 */
	@Override
	public Observable< UserOrderInfo > bindCdKey( String activationCode) {
		return apiService.bindCdKey( getToken() , activationCode, AppConstant.DeviceType.CHANNEL_CODE );
	}
	
	@Override
	public Observable< UserOrderInfo > verificationCdKey( String activationCode) {
		return apiService.verificationCdKey( getToken() ,activationCode, AppConstant.DeviceType.CHANNEL_CODE );
	}
	
	/**
	 * The parameters are renamed to "gameName" and "pkgName". In the special channel the body also
	 * carries the activation code saved under "CDKEY" (empty if absent) and the channel code.
	 */
	@Override
	public Observable< UserOrderInfo< HmOpenGameBean > > getUserOpenInfo( String appName , String packageName ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "gameName" , appName );
			payload.put( "pkgName" , packageName );
			if (AppConstant.DeviceType.IS_SPECIAL_CHANNEL) {
				payload.put("activationCode", SpUtil.readString("CDKEY", ""));
				payload.put("channelCode", AppConstant.DeviceType.CHANNEL_CODE);
			}
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		return apiService.getUserOpenInfo( getToken() ,body);
	}
	
	/**
	 * Both home-page calls forward the page id with the token; tvHomePageCategory and tvHomePage
	 * differ only in endpoint and element type.
	 */
	@Override
	public Observable< UserOrderInfo< List< HomeCategoryInfo> > > tvHomePageCategory( String pageId ) {
		return apiService.tvHomePageCategory( getToken() ,pageId );
	}
	
	@Override
	public Observable< UserOrderInfo< List< TVHomePageBean> > > tvHomePage( String pageId ) {
		return apiService.tvHomePage( getToken() ,pageId );
	}
	
	/**
	 * getProductList and getTimeCard pass the type string unchanged as a separate argument, not in
	 * a body.
	 */
	@Override
	public Observable< UserOrderInfo< List< ProductListBean > > > getProductList( String type ) {
		return apiService.getProductList( getToken() , type );
	}
	
	@Override
	public Observable< UserOrderInfo< List< GmTimeCardBean > > > getTimeCard( String type ) {
		return apiService.getTimeCard( getToken() , type );
	}
	
	/**
	 * The body holds only the channel code.
	 */
	@Override
	public Observable< UserOrderInfo> getDownCount( ) {
		JSONObject payload = new JSONObject();
		try {
			payload.put( "channelCode", AppConstant.DeviceType.CHANNEL_CODE );
		} catch( JSONException e ) {
			e.printStackTrace();
		}
		RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), payload.toString() );
		
		return apiService.getDownCount( getToken() , body );
	}
	
	/**
	 * channelCode comes from the argument here rather than from AppConstant.
	 */
	@Override
	public Observable< UserOrderInfo> redemptionCode( String code , String channelCode) {
		return apiService.redemptionCode( getToken() , code , channelCode);
	}
	
	/**
	 * Reads the token fresh on every call, so there is no cached copy to clear or refresh. When
	 * nothing is stored under "token", the empty default is passed to the service.
	 */
	public String getToken() {
		return SpUtil.readString("token", "");
	}
	
}
