/*
 * Groups string keys for video, playlist and folder data along with screen or menu identifiers.
 * Interface fields are implicitly public static final, so every entry here is a compile-time
 * constant whether or not it is marked final.
 */
package com.minovan.callerid;

public interface Constants {
	public String VIDEO_LIST="video_list";
	public String PLAY_LIST="playlist";
	public String VIDEO_INFO="video_info";
	public String VIDEO_PATH = "video_path";
	public String VIDEO_TITLE = "video_title";
	public String VIDEO_INDEX = "video_index";
	public String FOLDER_PATH = "folder_path";
	public String FOLDER_NAME = "folder_name";
	public String OPENED_FOLDER = "open_folder";
	public final static String RATE_US = "rate_us";
	public final static String ABOUT = "about";
	public final static String HOME = "home";
	public final static String HISTORY= "history";
	public final static String FOLDERS ="folders";
	public final static String VIDEOS ="videos";
}
