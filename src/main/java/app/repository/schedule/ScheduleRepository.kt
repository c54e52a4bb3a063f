package app.repository.schedule

/**
 * A helper the view model holds beside some of its LiveData fields; [kind] is the number the view
 * model gives it.
 */
class ScheduleRepository(val kind: Int)
