package app.viewmodel

/**
 * Orders the launcher apps by their label, ignoring case, then by package name.
 */
class AppComparator : Comparator<ExcludeViewModel.AppItem> {
    override fun compare(first: ExcludeViewModel.AppItem, second: ExcludeViewModel.AppItem): Int {
        val byName = first.appName.compareTo(second.appName, ignoreCase = true)
        return if (byName != 0) byName else first.packageName.compareTo(second.packageName)
    }
}
