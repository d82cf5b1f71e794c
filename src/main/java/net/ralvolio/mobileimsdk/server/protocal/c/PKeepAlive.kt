package net.ralvolio.mobileimsdk.server.protocal.c

/**
 * 客户端的KeepAlive协议数据封装类。
 */
class PKeepAlive
