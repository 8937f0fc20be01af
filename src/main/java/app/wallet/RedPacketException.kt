/* A red packet that was refused or given back; its code says why, its message tells the user. */
package app.wallet

typealias FeatureAccount = app.account.FeatureAccount

class RedPacketException(val code: String) : Exception(
    when (code) {
        "red_packet_cancelled" -> "红包已取消，余额已退回"
        "red_packet_amount_limit" -> "红包金额超出限额或余额不足"
        else -> "红包暂不可用"
    },
)
