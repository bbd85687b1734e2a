package app.core;

/** Registered with GameKryo under id 816; holds no saved state. */
public class InputClipped
{
}
