/*
 * Holds one ad as plain private fields with getters and setters and no logic of its own. It is
 * Serializable, so it can travel as part of a serialized DownAppInfo, which holds one. String
 * fields stay null and int fields stay 0 until a setter fills them, so readers must expect either.
 */
package com.lanvivia.wall.bean;

/**
 * One ad of the wall, as the server's ad list gives it (see AdWallApi.praseFromAds).
 */
public class AdsBean implements java.io.Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized ads readable after fields change. Java fills
	 * fields missing from the stream with defaults and ignores fields it no longer knows.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every string field starts as null, so callers such as ItemClickListener get null when the
	 * server omitted a value.
	 */
	private String idAd;
	private String adInfo;
	private String imageUrl;
	private String adIcon;
	private String adPic;
	/**
	 * ItemClickListener passes this link both to the downloaded-apk check and to the installer.
	 */
	private String adLink;
	private String adSubTitle;
	private String adTitle;
	private String adText;
	private String servicesUrl;
	private String adLogLink;
	private String dAppName;
	private String dAppIcon;
	private String dPackageName;
	/**
	 * Size and version are kept as text exactly as received and are not parsed into numbers here.
	 */
	private String dAppSize;
	private String dAppVersion;
	private String dAppAuthor;
	private String dAppType;
	private String dAppDetail;
	/**
	 * This underscore name is carried into the accessors (getMonetary_unit), as are the two score
	 * fields below.
	 */
	private String monetary_unit;
	private String scoreRoleText;
	/**
	 * The same name as the field in ApplyAdBean. The two beans are kept separately and nothing
	 * here syncs them.
	 */
	private int adWallPositionId;
	private int adType;
	/**
	 * Ints default to 0, so an ad built without these setters reads as 0, not as unknown.
	 */
	private int adAct;
	private int adRate;
	private int after_conversion_score;
	private int before_conversion_score;

	public String getIdAd() {
		return idAd;
	}

	public void setIdAd(String idAd) {
		this.idAd = idAd;
	}

	public String getAdInfo() {
		return adInfo;
	}

	public void setAdInfo(String adInfo) {
		this.adInfo = adInfo;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getAdIcon() {
		return adIcon;
	}

	public void setAdIcon(String adIcon) {
		this.adIcon = adIcon;
	}

	public String getAdPic() {
		return adPic;
	}

	public void setAdPic(String adPic) {
		this.adPic = adPic;
	}

	public String getAdLink() {
		return adLink;
	}

	public void setAdLink(String adLink) {
		this.adLink = adLink;
	}

	public String getAdSubTitle() {
		return adSubTitle;
	}

	public void setAdSubTitle(String adSubTitle) {
		this.adSubTitle = adSubTitle;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public void setAdTitle(String adTitle) {
		this.adTitle = adTitle;
	}

	public void setAdText(String adText) {
		this.adText = adText;
	}

	public String getServicesUrl() {
		return servicesUrl;
	}

	public void setServicesUrl(String servicesUrl) {
		this.servicesUrl = servicesUrl;
	}

	public void setAdLogLink(String adLogLink) {
		this.adLogLink = adLogLink;
	}

	/**
	 * The accessor names keep the field's lowercase d prefix, as in getdAppName, and callers must
	 * use that exact spelling.
	 */
	public String getdAppName() {
		return dAppName;
	}

	public void setdAppName(String dAppName) {
		this.dAppName = dAppName;
	}

	public String getdAppIcon() {
		return dAppIcon;
	}

	public void setdAppIcon(String dAppIcon) {
		this.dAppIcon = dAppIcon;
	}

	public String getdPackageName() {
		return dPackageName;
	}

	public void setdPackageName(String dPackageName) {
		this.dPackageName = dPackageName;
	}

	public String getdAppSize() {
		return dAppSize;
	}

	public void setdAppSize(String dAppSize) {
		this.dAppSize = dAppSize;
	}

	public String getdAppVersion() {
		return dAppVersion;
	}

	public void setdAppVersion(String dAppVersion) {
		this.dAppVersion = dAppVersion;
	}

	public String getdAppAuthor() {
		return dAppAuthor;
	}

	public void setdAppAuthor(String dAppAuthor) {
		this.dAppAuthor = dAppAuthor;
	}

	public String getdAppType() {
		return dAppType;
	}

	public void setdAppType(String dAppType) {
		this.dAppType = dAppType;
	}

	public String getdAppDetail() {
		return dAppDetail;
	}

	public void setdAppDetail(String dAppDetail) {
		this.dAppDetail = dAppDetail;
	}

	public String getMonetary_unit() {
		return monetary_unit;
	}

	public void setMonetary_unit(String monetary_unit) {
		this.monetary_unit = monetary_unit;
	}

	public String getScoreRoleText() {
		return scoreRoleText;
	}

	public void setScoreRoleText(String scoreRoleText) {
		this.scoreRoleText = scoreRoleText;
	}

	public int getAdWallPositionId() {
		return adWallPositionId;
	}

	public void setAdWallPositionId(int adWallPositionId) {
		this.adWallPositionId = adWallPositionId;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}

	public int getAdAct() {
		return adAct;
	}

	public void setAdAct(int adAct) {
		this.adAct = adAct;
	}

	public int getAdRate() {
		return adRate;
	}

	public void setAdRate(int adRate) {
		this.adRate = adRate;
	}

	/**
	 * Returns the stored value as is. Nothing here relates it to the value given to
	 * setBefore_conversion_score.
	 */
	public int getAfter_conversion_score() {
		return after_conversion_score;
	}

	public void setAfter_conversion_score(int after_conversion_score) {
		this.after_conversion_score = after_conversion_score;
	}

	public void setBefore_conversion_score(int before_conversion_score) {
		this.before_conversion_score = before_conversion_score;
	}
}
