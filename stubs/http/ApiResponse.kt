// Stand-in: the VK ID SDK's API response under the name http.ApiResponse (part of the VK ID stand-in; no VK server is
// reached): the status code and the body text.
package http

class ApiResponse(val code: Int, val body: String?)
