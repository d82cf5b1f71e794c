// Stand-in for RxHttp's Progress: a download's progress in percent.
package rxhttp.wrapper.entity

class Progress(val progress: Int)
