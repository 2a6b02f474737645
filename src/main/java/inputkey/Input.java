package inputkey;

/**
 * Input of the player.
 */
public interface Input
{
}
