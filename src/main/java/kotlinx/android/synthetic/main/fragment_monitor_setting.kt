// Stand-in for the properties that Kotlin Android Extensions generates for layout fragment_monitor_setting.
// MonitorSettingsFragment imports the layout's properties but looks its views up itself: none are needed.
package kotlinx.android.synthetic.main.fragment_monitor_setting
