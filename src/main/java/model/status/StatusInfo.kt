/*
 * Holds a status string plus a private onlyUpdate flag, which defaults to false.
 */
package model.status

class StatusInfo(val status:String,private val onlyUpdate:Boolean = false) {
    companion object{
    }
}
