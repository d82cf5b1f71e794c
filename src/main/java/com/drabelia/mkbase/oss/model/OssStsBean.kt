/*
 * Holds an access key pair, security token, expiration, bucket and endpoint as mutable strings
 * defaulting to empty.
 */
package com.drabelia.mkbase.oss.model

/**
 * <pre>
 * desc   : OSS上传配置信息类
 * </pre>
 */
class OssStsBean {
    var accessKeyId: String = ""
    var accessKeySecret: String = ""
    var securityToken: String = ""
    var expiration: String = ""
    var bucket: String = ""
    var endpoint: String = ""
}
