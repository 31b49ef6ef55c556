package com.meltetec.questionanswer.server_response;

/**
 * A design's updated_at as the library sends it: an object {date, timezone_type, timezone}. Nothing
 * reads its members.
 */
public class UpdatedAt {
}
