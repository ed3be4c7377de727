package score;

/**
 * What the rating prompt's callback gives back (SettingActivity.handleScore); the settings screen
 * reads nothing from it.
 */
public class ScoreResult {
}
