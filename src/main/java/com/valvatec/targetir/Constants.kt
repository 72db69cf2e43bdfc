/*
 * Holds the app's compile-time constants: laser coordinate bounds, media, gallery and selection
 * codes, path fragments for the device's HTTP API, preference keys and the value strings the API
 * takes, folder names and device model names. It holds no state, and all members are `const`
 * values in a companion object. The path pieces are built to be joined by string concatenation.
 * The API paths and setting fragments begin with a slash, so `BASE_ADDRESS + API_CAMERA +
 * LANGUAGE` yields one separator between each part.
 */
package com.valvatec.targetir

class Constants {
    companion object {
        /**
         * In decimal, 0x85 is 133 and 0x10a is 266. The default X range is therefore 133..266 and
         * the Y range is 100..200.
         */
        const val MIN_LASER_X: Int = 0x85
        const val MIN_LASER_Y: Int = 100
        const val MAX_LASER_X: Int = 0x10a
        const val MAX_LASER_Y: Int = 200

        /**
         * The ZG02C bounds start at X 266 and Y 200, which are exactly the default maxima. The two
         * ranges touch at their edges instead of overlapping.
         */
        const val MIN_LASER_ZG02C_X: Int = 266
        const val MIN_LASER_ZG02C_Y: Int = 200
        const val MAX_LASER_ZG02C_X: Int = 373
        const val MAX_LASER_ZG02C_Y: Int = 280

        /**
         * MEDIA_TYPE_* count from 0, while TYPE_PHOTO and TYPE_VIDEO count from 1.
         * MEDIA_TYPE_VIDEO and TYPE_PHOTO are both 1, so mixing the two sets would read a video as
         * a photo.
         */
        const val MEDIA_TYPE_IMAGE = 0
        const val MEDIA_TYPE_VIDEO = 1

        const val TYPE_PHOTO = 1
        const val TYPE_VIDEO = 2

        const val VIEW_TYPE_CONTENT = 0
        const val VIEW_TYPE_HEADER = 1

        const val IFR_VIDEO_PATH = "ifr_video_path"
        const val IFR_FULL_PATH = "ifr_full_path"

        /**
         * GALLERY_TYPE is the key, and the three values that follow are its codes. The codes are
         * not in declaration order: local is 0, remote is 1 and favorite is 2.
         */
        const val GALLERY_TYPE = "gallery_type"
        const val GALLERY_TYPE_REMOTE = 1
        const val GALLERY_TYPE_LOCAL = 0
        const val GALLERY_TYPE_FAVORITE = 2

        const val FAVORITE_N = 0 // favorite N
        const val FAVORITE_S = 1 // favorite S

        const val STORAGE_TYPE_EXTERNAL_SD = 0
        const val STORAGE_TYPE_INNER_SD = 1
        const val GUIDE_IFR_PREFIX = "IMG"
        const val GUIDE_IVR_PREFIX = "IVR"

        const val IMAGE_SOURCE_PATH = "GUIDECAMERA"
        const val VIDEO_SOURCE_PATH = "GUIDEVIDEO"
        const val ALBUM_NAME = "album_name"
        const val IS_LOCAL_ALBUM = "local_album"
        /**
         * These path types share the values 1 and 2 with TYPE_PHOTO and TYPE_VIDEO.
         */
        const val GUIDE_IMAGE_IFR_PATH_TYPE = 1
        const val GUIDE_VIDEO_IFR_PATH_TYPE = 2

        /**
         * Three selection states, numbered 0 to 2.
         */
        const val SELECT_HIDDEN = 0
        const val SELECT_OFF = 1
        const val SELECT_ON = 2

        /**
         * BASE_ADDRESS has a scheme but no trailing slash, so each API_* path supplies its own
         * leading slash. The same host is written literally in RTSP_ADDRESS, the *_PREVIEW and
         * VIDEO_SCREENSHOT URLs, HOST and HTTP_URL, so a host change means editing each of them.
         */
        const val BASE_ADDRESS = "http://192.168.42.1"
        const val API_CAMERA = "/api/v1/camera"
        const val API_CUSTOM = "/api/v1/files/customdata"
        const val API_FPGA = "/api/v1/paramline"
        const val API_FILES = "/api/v1/files"
        const val API_MISC = "/api/v1/misc"
        const val API_PERIPHERAL = "/api/v1/peripheral"
        const val RTSP_ADDRESS = "rtsp://192.168.42.1/preview"
        const val EFFICACY_NAME = "RtspEfficacy"

        // api param
        const val DEFAULT = "/default"
        /**
         * EFFICACY_KEY is set to one of the two literal values VALUE_ON or VALUE_OFF.
         */
        const val EFFICACY_KEY = "efficacy"
        const val VALUE_ON = "on"
        const val VALUE_OFF = "off"

        /**
         * Setting fragments that go after one of the API_* paths.
         */
        const val LANGUAGE = "/language"
        const val TIME = "/time"
        const val DATEPATTERN = "/datepattern"
        const val TIMEPATTERN = "/timepattern"
        const val OSDGATE = "/osdgate"
        const val DEVICE_INFO = "/deviceinfo"
        const val STORAGE = "/storage"
        const val SLANTANGLE = "/slantangle"
        const val RANGINGTYPE = "/rangingtype"
        const val RANGING = "/ranging"
        const val RANGE_FINDER = "/rangefinder"
        const val SEEKZOOM = "/seekzoom"
        const val MULTIPLEZOOM = "/multiplezoom"
        const val ELECTRONICZOOM = "/electroniczoom"
        const val ONCERANGING = "/onceranging"


        // api
        const val IMAGES = "/images"
        /**
         * Unlike IMAGES, VIDEOS ends with a slash, so a file name can be appended to it directly.
         */
        const val VIDEOS = "/videos/"
        const val KEY = "value"

        const val SP_TIME_STYLE = "time_style"
        const val SP_DATE_STYLE = "date_style"
        const val SP_RECORDONG_MODE = "Recording_mode"
        const val SP_AUTO_SLEEP_MODE = "auto_sleep_mode"
        const val AUTO_SLEEP_KEY = "sleep"
        const val SP_AUTO_SHUTDOWN_MODE = "auto_shutdown_mode"
        const val AUTO_SHUTDOWN_KEY = "shutdown"
        const val SP_PIP_MODE = "pip_mode"
        const val PIP = "/pip"
        const val SP_WATERMARK_MODE = "watermark_mode"
        /**
         * The possible values for the PIP setting.
         */
        const val PIP_LEFT = "left"
        const val PIP_MID = "mid"
        const val PIP_RIGHT = "right"
        /**
         * OSD_KEY is sent with one of the three OSD_* values.
         */
        const val OSD_KEY = "osd"
        const val OSD_TIMEDATE = "timedate"
        const val OSD_DATE = "date"
        const val OSD_TIME = "time"

        const val LIGHT = "/light"

        const val SP_LASER_COLOR_MODE = "laser_color_mode"
        const val SP_LASER_SWITCH_MODE = "laser_switch_mode"

        const val LASER = "/laser"
        const val LASER_COLOR = "/lasercolor"
        const val FLOODLIGHT = "/floodlight"
        const val GUNTYPE = "/guntype"
        const val DASHLIGHT = "/dashlight"
        const val DASHLIST = "/dashlist"

        const val LASER_POINTER_COLOR_RED="red"
        const val LASER_POINTER_COLOR_GREEN="green"
        const val LASER_POINTER_COLOR_YELLOW="yellow"

        /**
         * Each pointer colour has its own coordinate fragment, so the colour chosen decides which
         * path is used.
         */
        const val LASER_COORD_GREEN="/lasercoordinategreen"
        const val LASER_COORD_RED="/lasercoordinatered"
        const val LASER_COORD_YELLOW="/lasercoordinateyellow"

        const val COMPASS = "/compass"

        const val SLEEP_SHUTDOWN = "/sleepshutdown"

        const val SP_WORK_SWITCH = "work_switch"
        const val SP_CHARGE_SWITCH = "charge_switch"


        /**
         * These durations are strings, not numbers. Compared as text, "10" sorts before "5".
         */
        const val AUTO_SLEEP_SHUTDOWN_TIME_5 = "5"
        const val AUTO_SLEEP_SHUTDOWN_TIME_10 = "10"
        const val AUTO_SLEEP_SHUTDOWN_TIME_15 = "15"
        const val AUTO_SLEEP_SHUTDOWN_TIME_30 = "30"
        const val AUTO_SLEEP_SHUTDOWN_TIME_60 = "60"

        /**
         * These full URLs equal HTTP_URL plus VIDEOS, DOWNLOAD and SCREENSHOT in turn. Each keeps
         * that fragment's trailing slash, ready for a file name.
         */
        const val VIDEO_PREVIEW = "http://192.168.42.1/api/v1/files/videos/"
        const val IMAGE_PREVIEW = "http://192.168.42.1/api/v1/files/download/"
        const val VIDEO_SCREENSHOT = "http://192.168.42.1/api/v1/files/screenshot/"
        const val MP4_SUFFIX = ".mp4"
        const val JPG_SUFFIX = ".jpg"

        /**
         * HOST is the bare host with no scheme.
         */
        const val HOST = "192.168.42.1"
        const val HTTP_URL = "http://192.168.42.1/api/v1/files"
        const val DOWNLOAD = "/download/"
        const val SCREENSHOT = "/screenshot/"
        /**
         * THUMB has no trailing slash, unlike DOWNLOAD and SCREENSHOT.
         */
        const val THUMB = "/thumb/1"
        const val DELETE = "/delete"
        const val SLASH = "/"

        //  language
        const val ENDLISH = "English"
        const val CHINESE = "Chinese"
        const val FRENCH = "French"
        const val GERMAN = "German"
        const val RUSSIAN = "Russian"

        const val SP_COMPENSATION_INDEX = "compensation_index"
        // mode
        const val COMPENSATION_MODE_AUTO = "auto"
        const val COMPENSATION_MODE_SCENE = "scene"
        const val COMPENSATION_MODE_SHUTTER = "shutter"
        const val COMPENSATION = "/compensation"

        const val RECORDMODE = "/recordmode"
        const val RECORD_MODE_SHOOTPHOTO = "shootphoto"
        const val RECORD_MODE_SHOOTRECORD = "shootrecord"

        const val USER_SETTINGS_SP_XML_NAME = "com_valvatec_trackir"

        const val SP_RANGE_FINDER_SWITCH = "super_range_finder_switch"
        const val SP_SUPER_ENERGY_SWITCH = "super_energy_switch"

        const val SUPERPOWERSAVE = "/superpowersave"

        const val DASHTYPE="/dashtype"
        const val DASHCOLOR="/dashcolor"
        const val VALUE_YES="yes"
        const val RECORD_MODE_SINGLE="single"
        const val BLUETOOTH="/bluetooth"
        /**
         * Each date style lists the order of its fields; for example, "dmy" is day, month, year.
         */
        const val DATE_STYLE_YMD = "ymd"
        const val DATE_STYLE_DMY = "dmy"
        const val DATE_STYLE_MDY = "mdy"
        const val CRASH_PATH = "Crash"
        const val TEST_PATH = "Test"
        const val BASE = "DCIM"
        const val DOWNLOADPATH = "download"
        /**
         * Each model has several accepted names. "ZG02" is a prefix of every ZG02C and ZG02B name,
         * so a prefix check on DEVICE_ZG02B_NAME1 would also match ZG02C devices.
         */
        const val DEVICE_ZG02C_NAME1 = "ZG02C"
        const val DEVICE_ZG02C_NAME2 = "ZG02C001"
        const val DEVICE_ZG02C_NAME3 = "ZG02C002"
        const val DEVICE_ZG04_NAME1 = "ZG04"
        const val DEVICE_ZG02B_NAME1 = "ZG02"
        const val DEVICE_ZG02B_NAME2 = "ZG02B"
        const val DEVICE_ZG02B_NAME3 = "ZG02B001"
        const val DEVICE_ZG02B_NAME4 = "ZG02B002"

        const val GPS="/gps"

        const val FILE_EXTENSION_SEPARATOR = "."
        const val FILE_TYPE_IMAGE = "image"
        const val FILE_TYPE_VIDEO = "video"
    }

}
