package com.meltetec.questionanswer.server_response;

public class ServerDataResponse {
}
