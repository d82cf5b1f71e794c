package net.ralvolio.mobileimsdk.server.protocal.s

/**
 * 服务端的keepAliveResponse协议数据封装类。
 */
class PKeepAliveResponse
