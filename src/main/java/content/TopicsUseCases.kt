package content

import com.dalnolor.haby.android.data.repository.GameRepository

/**
 * Topics: the discover lists, one topic, its price and the progress written after a lesson.
 */
class TopicsUseCases(val repository: GameRepository)
