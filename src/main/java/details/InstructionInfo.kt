package details

/** What a plan day's instruction page shows: the plan, the day and its texts. */
class InstructionInfo {
    /**
     * -1 marks workoutId and dayIndex as not yet set.
     */
    var workoutId = -1L
    var dayIndex = -1
    var startIndex = 0
    var doneCount = 0
    var title = ""
    var imageUri = ""
    var categoryTitle = ""
    var description = ""
    var extraCategoryTitle = ""
}
