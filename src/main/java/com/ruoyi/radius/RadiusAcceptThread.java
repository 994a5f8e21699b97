/*
 * Runs a RADIUS server inside the Spring context that authenticates broadband users and records
 * their accounting sessions in the database. After the bean is built, init starts a thread whose
 * run method creates an anonymous RadiusServer. Shared secrets come from the NAS table by
 * NAS-Identifier, and passwords come from the user table. Access requests pass a status check, PAP
 * or CHAP verification, then queryBaseInfo's binding and package checks; accepted replies get
 * timeout and rate attributes. Accounting requests go through updateUserInfo, which stores the
 * session and binding values that later access requests are checked against.
 */
package com.ruoyi.radius;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.nacos.shaded.com.google.gson.Gson;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.ruoyi.entity.NasManager;
import com.ruoyi.entity.SubPackageGroupManager;
import com.ruoyi.entity.UserManager;
import com.ruoyi.service.INasManagerService;
import com.ruoyi.service.ISubPackageGroupManagerService;
import com.ruoyi.service.IUserManagerService;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.time.LocalDateTime;

import javax.annotation.PostConstruct;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.tinyradius.attribute.IntegerAttribute;
import org.tinyradius.attribute.StringAttribute;
import org.tinyradius.packet.AccessRequest;
import org.tinyradius.packet.AccountingRequest;
import org.tinyradius.packet.RadiusPacket;
import org.tinyradius.util.RadiusException;
import org.tinyradius.util.RadiusServer;

@Component
public class RadiusAcceptThread implements Runnable{

	private static final Logger log = LoggerFactory.getLogger(RadiusAcceptThread.class);
	@Autowired
	private IUserManagerService userManagerService;
	@Autowired
	private ISubPackageGroupManagerService subPackageGroupManagerService;
	@Autowired
	private INasManagerService nasManagerService;
	/**
	 * Runs once after the three services are injected, so the server thread starts only when the
	 * lookups it needs are available; the container's startup thread does not block on it.
	 */
	@PostConstruct
	public void init() {
		new Thread(this).start();
	}
	/**
	 * Builds the server and starts it listening for both authentication and accounting, then logs
	 * the local host address and ends. An unknown-host failure is rethrown unchecked only after
	 * the server has already started.
	 */
	@Override
	public void run() {
		// 初始化
		RadiusServer server = new RadiusServer() {
			/**
			 * Returns the shared secret used to communicate with the client.
			 */
			public String getSharedSecret(InetSocketAddress inetSocketAddress) {
				return null;
			}
			/**
			 * Looks up the shared secret of the NAS by its NAS-Identifier.
			 */
			public String getSharedSecret(InetSocketAddress client, RadiusPacket packet) {
				String keyStr = "";
				try {
					// Attribute 32 is NAS-Identifier; if the request lacks it, getAttribute gives
					// null and the resulting exception is caught below, returning null.
					String identifier = packet.getAttribute(32).getAttributeValue();
					LambdaQueryWrapper<NasManager> queryWrapper = Wrappers.<NasManager>query().lambda()
							.eq(NasManager::getIdentification, identifier);
					// This one-argument getOne throws when more than one live NAS shares the
					// identifier, and the catch turns that into null as well.
					NasManager entity = nasManagerService.getOne(queryWrapper
							.eq(NasManager::getIsDeleted, 0));
					if (entity == null) return null;
					keyStr = entity.getKeystr();
				} catch (Exception e) {
					log.error("getSharedSecret错误，", e);
					return null;
				}
				return keyStr;
			}

			public String getUserPassword(String userName) {
				String password;
				try {
					LambdaQueryWrapper<UserManager> queryWrapper = Wrappers.<UserManager>query().lambda()
							.eq(UserManager::getBroadbandUser, userName);
					// Passing false makes getOne return the first match instead of throwing when
					// several live rows share the user name.
					UserManager userManager = userManagerService.getOne(queryWrapper
							.eq(UserManager::getIsDeleted, 0), false);
					if (userManager == null) return null;
					password = userManager.getBroadbandPassword();
				} catch (Exception e) {
					log.error("getUserPassword错误，", e);
					return null;
				}
				return password;
			}

			public RadiusPacket accessRequestReceived(AccessRequest accessRequest, InetSocketAddress client){
				log.info("Received Access-Request:\n" + accessRequest);
				// 判断该用户状态，若为停用，则拒绝
				UserManager u = userManagerService.getOne(Wrappers.<UserManager>query().lambda()
						.eq(UserManager::getBroadbandUser, accessRequest.getUserName())
						.eq(UserManager::getIsDeleted, 0), false);
				// Status 1 ends handling here; returning null gives the server no reply to send,
				// so the NAS receives neither an accept nor a reject.
				if(ObjectUtil.isNotEmpty(u) && u.getBoyuBroadbandStatus() == 1){
					log.error("{}:状态为停用，不执行再次拨号操作", accessRequest.getUserName());
					return null;
				}
				// 判断密码是否正确
				int type = RadiusPacket.ACCESS_REJECT;
				// The reply starts as reject and becomes accept only if a stored plaintext exists
				// and verifies against the request's PAP or CHAP credentials.
				String plaintext = getUserPassword(accessRequest.getUserName()) ;
				//accessRequest中附带的密码是加密的，这里为明文
				if (plaintext != null && verifyPassword(accessRequest, plaintext)) {
					log.info("==========校验密码正确=============");
					type = RadiusPacket.ACCESS_ACCEPT;
				}
				// 构建响应包
				RadiusPacket response = new RadiusPacket(type, accessRequest.getPacketIdentifier());
				try {
					// Proxy-State attributes are copied so proxies can match the reply; a failure
					// here is only logged and the reply still goes out.
					copyProxyState(accessRequest, response);
				} catch (Exception e) {
					log.error("copyProxyState错误，", e);
				}
				// 构建包完毕
				// -----------------------------------------------------
				// 基本信息查询，校验设备信息和绑定信息
				// -----------------------------------------------------
				String username = accessRequest.getAttributeValue("User-Name");
				String macIp = accessRequest.getAttributeValue("Calling-Station-Id");
				String nas_identification = accessRequest.getAttributeValue("NAS-Identifier");
				String nasIp = client.getAddress().getHostAddress();
				Result acctInfo = null;
				try {
					// The binding and package checks run even after a failed password; they can
					// only turn the reply into a reject, never into an accept.
					acctInfo = queryBaseInfo(username, macIp, nas_identification, nasIp);
				} catch (Exception e) {
					log.error("queryBaseInfo错误，", e);
					response.setPacketType(RadiusPacket.ACCESS_REJECT);
				}
				// Forcing reject whenever acctInfo is null guarantees that the accept branch below
				// only reads a non-null acctInfo.
				if(acctInfo == null || !acctInfo.isFlag()){
					log.info("queryBaseInfo返回的结果集是:{}", new Gson().toJson(acctInfo));
					response.setPacketType(RadiusPacket.ACCESS_REJECT);
				}
				// -----------------------------------------------------
				// 基本信息查询，完成
				// -----------------------------------------------------
				if(response.getPacketType() == RadiusPacket.ACCESS_ACCEPT){
					// Session-Timeout is the package's remaining seconds, e.g. an end time one
					// hour away gives 3600; the NAS is asked for interim accounting every 60
					// seconds.
					response.addAttribute("Session-Timeout", String.valueOf(acctInfo.getExpireSec()));
					response.addAttribute("Acct-Interim-Interval", "60");
					// The combined "up/down" string and the separate up and down values, already
					// scaled by 128 in queryBaseInfo, are sent as vendor-specific attributes.
					StringAttribute ra = new StringAttribute(8, acctInfo.getUpAndDown());
					ra.setVendorId(14988);
					response.addAttribute(ra);
					IntegerAttribute upAtta = new IntegerAttribute(1, (int) acctInfo.getUp());
					upAtta.setVendorId(10055);
					response.addAttribute(upAtta);
					IntegerAttribute downAtta = new IntegerAttribute(2, (int) acctInfo.getDown());
					downAtta.setVendorId(10055);
					response.addAttribute(downAtta);
				}else if(response.getPacketType() == RadiusPacket.ACCESS_REJECT){
				}
				return response;
			}

			@Override
			public RadiusPacket accountingRequestReceived(AccountingRequest accountingRequest, InetSocketAddress client)
					throws RadiusException {

				log.info("Received Account-Request:\n" + accountingRequest);
				// 接收Accounting-Request包，并读取参数
				String acctSessionId = accountingRequest.getAttributeValue("Acct-Session-Id");
				String username = accountingRequest.getAttributeValue("User-Name");
				String framedIpAddress = accountingRequest.getAttributeValue("Framed-IP-Address");
				String macIp = accountingRequest.getAttributeValue("Calling-Station-Id");
				String nas_identify = accountingRequest.getAttributeValue("NAS-Identifier");
				String acct_status_type = accountingRequest.getAttributeValue("Acct-Status-Type");
				String nas_ip = client.getAddress().getHostAddress();
				// 上机/下机信息记录
				UserManager u = updateUserInfo(username, nas_ip, acctSessionId, framedIpAddress, macIp, nas_identify, acct_status_type);
				if(u == null){
					log.error("{}:状态为停用，不执行再次拨号操作", username);
					return null;
				}
				// The superclass builds the accounting reply only after the database write; a null
				// from it is logged and passed on, leaving the request unanswered.
				RadiusPacket response = super.accountingRequestReceived(accountingRequest, client);
				if (response == null) {
					log.info("Ignore packet.");
				}
				return response;
			}
		};
		server.start(true, true);
		log.info("Radius Server started.");
		try {
			String hostAddress = InetAddress.getLocalHost().getHostAddress();
			log.info("当前服务器的地址是:{}" ,hostAddress);
		} catch (UnknownHostException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Writes the NAS's view of a session to the user row and returns the partial entity written,
	 * or null for a missing user or status 1. For each of MAC, NAS IP and NAS identifier, an
	 * unbound field is always overwritten, while a bound one is set only while nothing is
	 * recorded, so the first accounting request fixes the value that queryBaseInfo later enforces.
	 */
	private UserManager updateUserInfo(String userName, String nas_ip, String acctSessionId,
									 String framedIpAddress, String macIp, String nas_identify, String acct_status_type) {
		UserManager entity = userManagerService.getOne(Wrappers.<UserManager>query().lambda()
				.eq(UserManager::getBroadbandUser, userName)
				.eq(UserManager::getIsDeleted, 0), false);
		if(entity == null || entity.getBoyuBroadbandStatus() == 1){
			return null;
		}
		// 根据绑定标志更新绑定信息
		Boolean bindMac = entity.getBindMac();
		Boolean bindNasIp = entity.getBindNasIp();
		Boolean bindNas = entity.getBindNasId();
		UserManager updateEntity = new UserManager();
		if(bindMac != null && bindMac && StringUtils.isBlank(entity.getMacIp())){
			updateEntity.setMacIp(macIp);
		}else if(bindMac == null || !bindMac) {
			updateEntity.setMacIp(macIp);
		}
		if(bindNasIp != null && bindNasIp && StringUtils.isBlank(entity.getNasIp())){
			updateEntity.setNasIp(nas_ip);
		}else if(bindNasIp == null || !bindNasIp) {
			updateEntity.setNasIp(nas_ip);
		}
		if(bindNas != null && bindNas && StringUtils.isBlank(entity.getNasIdentifier())){
			updateEntity.setNasIdentifier(nas_identify);
		}else if(bindNas == null || !bindNas) {
			updateEntity.setNasIdentifier(nas_identify);
		}
		// 更新用户状态
		updateEntity.setId(entity.getId());
		updateEntity.setAcctSessionId(acctSessionId);
		updateEntity.setFramedIpAddress(framedIpAddress);
		// Start or Alive, in any case, marks the user "1"; every other type, including Stop or a
		// missing attribute, gives "0".
		updateEntity.setStatus(StringUtils.equalsAnyIgnoreCase(acct_status_type, "Start", "Alive") ? "1" : "0");
		userManagerService.updateById(updateEntity);
		return updateEntity;
	}

	/**
	 * 获取用户基本信息
	 * @param username
	 * @param macIp
	 * @param nas_identification
	 * @param nasIp
	 * @return
	 */
	private Result queryBaseInfo(String username, String macIp, String nas_identification, String nasIp) {
		UserManager entity = userManagerService.getOne(Wrappers.<UserManager>query().lambda()
				.eq(UserManager::getBroadbandUser, username)
				.eq(UserManager::getIsDeleted, 0), false);
		// An unknown or deleted user yields flag false, which accessRequestReceived turns into a
		// reject.
		if(entity == null) return Result.builder().flag(false).build();
		// 该用户绑定信息
		Boolean bindMac = entity.getBindMac();
		Boolean bindNasIp = entity.getBindNasIp();
		Boolean bindNas = entity.getBindNasId();
		// 绑定了MAC时，与已记录的MAC不一致则拒绝
		if (bindMac != null && bindMac) {
			String macInDb = entity.getMacIp();
			// A blank recorded MAC lets any incoming value pass, so a newly bound user is accepted
			// until updateUserInfo stores the first MAC; the NAS IP and identifier checks below
			// behave the same way.
			if (StringUtils.isNotBlank(macInDb) && !StringUtils.equals(macInDb, macIp)) {
				return Result.builder().flag(false).build();
			}
		}
		// 绑定了NAS IP时，与已记录的NAS IP不一致则拒绝
		if (bindNasIp != null && bindNasIp) {
			String nasAddressDB = entity.getNasIp();
			if (StringUtils.isNotBlank(nasAddressDB) && !StringUtils.equals(nasAddressDB, nasIp)) {
				return Result.builder().flag(false).build();
			}
		}
		// 绑定了NAS标识时，与已记录的NAS标识不一致则拒绝
		if (bindNas != null && bindNas) {
			String nasIdentifierDB = entity.getNasIdentifier();
			if (StringUtils.isNotBlank(nasIdentifierDB) && !StringUtils.equals(nasIdentifierDB, nas_identification)) {
				return Result.builder().flag(false).build();
			}
		}
		// 查询用户正常包月还是加速包月
		Result info = queryUserInfoPackage(entity);
		// Null means the chosen package has no positive remaining time, which rejects the user.
		if(info == null)
			return Result.builder().flag(false).build();
		// Package rates are scaled by 128, e.g. upload 10 and download 20 give up 1280, down 2560
		// and upAndDown "1280/2560".
		long upLimit = info.getUp() * 128L;
		long downLimit = info.getDown() * 128L;
		return Result.builder().flag(true).expireSec(info.getExpireSec())
				.down(downLimit)
				.up(upLimit).upAndDown(upLimit + "/" + downLimit).build();
	}

	/**
	 * A set speed package code wins outright over the regular package. Remaining seconds run from
	 * now to the chosen end time and go negative once that time has passed.
	 */
	private Result queryUserInfoPackage(UserManager entity) {
		String packageCode = entity.getSpeedPackageCode();
		if(StringUtils.isNotBlank(packageCode)){
			long expireTime = Duration.between(LocalDateTime.now(), entity.getSpeedPackageEndTime()).getSeconds();
			return packageResult(packageCode, expireTime);
		}
		packageCode = entity.getPackageCode();
		long expireTime = Duration.between(LocalDateTime.now(), entity.getEndTime()).getSeconds();
		return packageResult(packageCode, expireTime);
	}


	/**
	 * 包月的校验判断
	 * @param packageCode
	 * @param expireTime
	 */
	private Result packageResult(String packageCode, long expireTime) {
		// Zero or negative remaining time returns null without querying the package table.
		if(expireTime > 0){
			SubPackageGroupManager subPackageGroupManager = subPackageGroupManagerService.getOne(Wrappers.<SubPackageGroupManager>query().lambda()
					.eq(SubPackageGroupManager::getSubPackageGroupCode, packageCode)
					.eq(SubPackageGroupManager::getIsDeleted, 0), false);
			// Upload and download are stored as strings and parsed as longs. A missing package row
			// or a non-numeric value throws, and accessRequestReceived catches that and rejects.
			return Result.builder().expireSec(expireTime)
					.down(Long.parseLong(subPackageGroupManager.getDownload()))
					.up(Long.parseLong(subPackageGroupManager.getUpload())).build();
		}
		return null;
	}

	/**
	 * compare the PAP or CHAP password of user
	 * 
	 * @param accessRequest
	 * @param plaintext
	 * @return
	 */
	private boolean verifyPassword(AccessRequest accessRequest, String plaintext) {
		String authProtocol = accessRequest.getAuthProtocol();  //pap or chap
		// For CHAP, recomputes MD5 over ident, plaintext and challenge bytes, all assembled as
		// hex. The ident is the first byte of CHAP-Password (attribute 3), and the challenge is
		// attribute 60 or else the request authenticator. Only the last 16 hex characters of the
		// received value and the digest are compared, ignoring case; anything else is checked as
		// PAP against the password the library decoded.
		if (authProtocol.equals(AccessRequest.AUTH_CHAP)) {
			String original_password = accessRequest.getAttribute(3).getAttributeValue().replace("0x", "");
			String id = StringUtils.substring(original_password, 0, 2);
			// 无CHAP-Challenge时以请求认证码为challenge（RFC 2865 5.3）
			String challenge = accessRequest.getAttribute(60) == null ? byteArrayToHexString(accessRequest.getAuthenticator())
					: accessRequest.getAttribute(60).getAttributeValue().replace("0x", "");
			String hex_password = byteArrayToHexString(plaintext.getBytes());
			//id+password+challenge
			String password = id + hex_password + challenge;
			String md5_password = calculateMD5(password);
			original_password = StringUtils.substring(original_password, original_password.length() - 16);
			md5_password = StringUtils.substring(md5_password, md5_password.length() - 16);
			return StringUtils.equalsIgnoreCase(original_password, md5_password);
		}else{
			return plaintext.equals(accessRequest.getUserPassword());
		}
	}

	/**
	 * Takes a hex string, not text: it hashes the decoded bytes and returns 32 lowercase hex
	 * characters, padding each byte to two digits (0x0f becomes "0f").
	 */
	public static String calculateMD5(String input) {
		try {
			// 创建MD5消息摘要实例
			MessageDigest md = MessageDigest.getInstance("MD5");
			// 将输入的十六进制字符串转换为字节数组
			byte[] inputBytes = hexStringToByteArray(input);
			// 计算摘要
			byte[] messageDigest = md.digest(inputBytes);
			// 将字节数组转换为16进制字符串
			StringBuilder hexString = new StringBuilder();
			for (byte b : messageDigest) {
				String hex = Integer.toHexString(0xFF & b);
				if (hex.length() == 1) hexString.append('0');
				hexString.append(hex);
			}
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			log.error("calculateMD5错误，错误信息是:", e);
		}
		return "";
	}
	// 将十六进制字符串转换为字节数组
	public static byte[] hexStringToByteArray(String s) {
		// Each pair of hex digits becomes one byte, e.g. "0a1F" gives {0x0a, 0x1f}; an odd length
		// makes charAt(i + 1) run past the end and throw.
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
		}
		return data;
	}

	public static String byteArrayToHexString(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// %02x prints a byte's unsigned value as two lowercase digits, e.g. -1 gives "ff".
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/**
	 * packageResult fills only expireSec, up and down from the package row. queryBaseInfo returns
	 * either a fresh instance with flag true, scaled rates and upAndDown, or one with only flag
	 * false.
	 */
	@Data
	@AllArgsConstructor
	@NoArgsConstructor
	@Builder
	public static class Result {
		private boolean flag; // 是否同意通过
		private long expireSec; // 剩余过期时间
		private String upAndDown;
		private long down;
		private long up;
	}
}
