/*
 * Reports device network activity as short text in decimal units and checks whether Wi-Fi is
 * connected. getNetworkSpeed reads the TrafficStats totals for bytes received plus sent, sleeps
 * about a second on the calling thread, reads them again and formats the difference. It uses the
 * same GB/MB/KB rules that getMetricData applies to any byte count. convertToBytes maps a number
 * and unit back to bytes through the same constants, which are the only state the members share.
 */
package com.gardavik.utils

import android.content.Context
import android.net.TrafficStats
import android.net.wifi.WifiManager

import java.util.Locale

class TrafficUtils {
    companion object {
        /**
         * These are decimal multiples, not binary ones: 1 MB here is 1,000,000 bytes.
         */
        val GB: Long = 1000000000
        val MB: Long = 1000000
        val KB: Long = 1000

        fun getNetworkSpeed(): String {
            var result = ""// starting traffic
            // The totals count all interfaces since boot; where TrafficStats is unsupported both
            // reads return -1, so the difference is 0 and the result is "0 KB".
            val rxBeforeUpdate = TrafficStats.getTotalRxBytes()
            val txBeforeUpdate = TrafficStats.getTotalTxBytes()
            val totalBeforeUpdate = rxBeforeUpdate + txBeforeUpdate


            // sleep 1 second
            val startNanos = System.nanoTime()
            var interrupted = false
            try {
                // Blocks the calling thread for the whole second.
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                // An interrupted sleep still measures over a shorter interval, scaled to one second below.
                e.printStackTrace()
                interrupted = true
                Thread.currentThread().interrupt()
            }
            val elapsedNanos = System.nanoTime() - startNanos


            // traffic after 1 second
            val rxAfterUpdate = TrafficStats.getTotalRxBytes()
            val txAfterUpdate = TrafficStats.getTotalTxBytes()
            val totalAfterUpdate = rxAfterUpdate + txAfterUpdate


            // speed: diff with previous update
            val totaldiff = if (interrupted && elapsedNanos in 1 until 1000000000L)
                (totalAfterUpdate - totalBeforeUpdate) * 1000000000L / elapsedNanos
            else
                totalAfterUpdate - totalBeforeUpdate

            var number = 0f
            // Anything under 1 MB takes the KB branch, including amounts under 1 KB.
            if (totaldiff >= GB) {
                number = 1f * totaldiff / GB
                result = " GB"
            }
            else if (totaldiff >= MB) {
                number = 1f * totaldiff / MB
                result = " MB"
            }
            else {
                number = 1f * totaldiff / KB
                result = " KB"
            }

            val text: String
            // KB values, and any value of 100 or more, are truncated to whole numbers: 2,500,000
            // bytes gives "2.5 MB", 150,000,000 gives "150 MB" and 999 gives "0 KB".
            if (result == " KB" || number >= 100) {
                text = "" + number.toInt()
            } else {
                // Locale.US keeps the decimal separator as "." whatever the device locale is.
                text = String.format(Locale.US, "%.1f", number)
            }

            return text + result
        }

        /**
         * Unit strings carry no leading space, unlike the suffixes returned above. The value is
         * scaled before the fraction is dropped; an unknown unit gives 0.
         */
        fun convertToBytes(value: Float, unit: String): Long {
            // Float times Long is computed as a Float, so large results keep about seven
            // significant digits; convertToBytes(1.5f, "GB") gives 1,500,000,000.
            when (unit) {
                "GB" -> return (value * GB).toLong()
                "MB" -> return (value * MB).toLong()
                "KB" -> return (value * KB).toLong()
                else -> return 0
            }
        }

        fun isWifiConnected(context: Context): Boolean {

            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            val isWiFi: Boolean = wifiManager.isWifiEnabled
            val connectionInfo = wifiManager.connectionInfo
            // Wi-Fi must be both enabled and associated; WifiInfo reports networkId -1 when no
            // network is associated.
            if (isWiFi && connectionInfo.networkId != -1) {

                return true
            }
            return false
        }

        fun getMetricData(bytes: Long): String
        {
            var result = ""
            val number: Float
            //metric
            if (bytes >= GB)
            {
                number = 1f * bytes.toFloat() / GB
                result = " GB"
            }
            else if (bytes >= MB)
            {
                number = 1f * bytes.toFloat() / MB
                result = " MB"
            }
            else
            {
                number = 1f * bytes.toFloat() / KB
                result = " KB"
            }

            val text: String
            if (result == " KB" || number.toFloat() >= 100)
            {
                text = number.toInt().toString() + ""
            }
            else
            {
                text = String.format(Locale.US, "%.1f", number)
            }

            return text + result
        }

    }
}
