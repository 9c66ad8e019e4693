/*
 * Declares the Retrofit endpoints for sections, tasks, proposals, offers, task filters, profiles,
 * reviews, comments, complaints and orders. Retrofit generates the implementation and maps each
 * parameter onto the request according to its annotation. The access token is passed on every call
 * as the raw Authorization header value; where that parameter is typed String?, a null value sends
 * no header. Lists are paged either by page and limit or by a cursor string. Every method except
 * profileNew and searchSections returns its result wrapped in k or e_2.
 */
package by.dorrinix.sm.core.backend.api

import Lc.d0_2
import by.dorrinix.payment.core.entity.subscriptions.Order
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent.ProposalCommentCreatedData
import by.dorrinix.sm.core.backend.entity.sections.Sections
import by.dorrinix.sm.core.backend.entity.services.add_complain.Complain
import by.dorrinix.sm.core.backend.entity.services.add_complain.ComplainData
import by.dorrinix.sm.core.backend.entity.services.chat.Comment
import by.dorrinix.sm.core.backend.entity.services.chat.Messages
import by.dorrinix.sm.core.backend.entity.services.counters.Counters
import by.dorrinix.sm.core.backend.entity.services.executor.Executors
import by.dorrinix.sm.core.backend.entity.services.filter.CreateTaskFilter
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilterJson
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalItems
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalPrices
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposals
import by.dorrinix.sm.core.backend.entity.services.proposal.ProposalsWithTasks
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.respond.RespondBalance
import by.dorrinix.sm.core.backend.entity.services.reviews.Review
import by.dorrinix.sm.core.backend.entity.services.reviews.ReviewsList
import by.dorrinix.sm.core.backend.entity.services.section.Categories
import by.dorrinix.sm.core.backend.entity.services.task.OfferTaskBody
import by.dorrinix.sm.core.backend.entity.services.task.ProposalId
import by.dorrinix.sm.core.backend.entity.services.task.ProposalIds
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.backend.entity.services.task.TaskFullList
import by.dorrinix.sm.core.backend.entity.services.task.Tasks
import by.dorrinix.sm.core.backend.entity.services.task.TasksIds
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import by.dorrinix.sm.core.backend.entity.services.task_close.TaskClose
import by.dorrinix.sm.core.backend.entity.services.task_create.TaskCreate
import by.dorrinix.sm.core.backend.entity.services.task_respond.TaskRespond
import by.dorrinix.sm.core.backend.entity.services.task_review.TaskReviewRating
import by.dorrinix.sm.core.backend.entity.url.UrlInfo
import by.dorrinix.sm.core.backend.entity.url.UrlInfoRequest
import nb.e_2
import nb.k
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Holds no state: every value a request needs, including the token, arrives as an argument.
 */
interface ServicesApi {

    /**
     * Posts a ProposalItems body and parses the reply as an Order.
     */
    @POST("/orders")
    fun createOrder(
        @Header("Authorization") accessToken: String,
        @Body proposals: ProposalItems
    ): k<Order>

    /**
     * Sent without an Authorization header; include is a single query value passed through as
     * given.
     */
    @GET("/sections")
    fun sections(
        @Query("include") include: String
    ): e_2<Categories>

    /**
     * Fetches one task by its path id; include is non-null here, so the query is always sent.
     */
    @GET("/tasks/{id}")
    fun task(
        @Header("Authorization") accessToken: String,
        @Path("id") id: Long,
        @Query("include") include: String
    ): k<TaskFull>

    @POST("/tasks")
    fun createTask(
        @Header("Authorization") accessToken: String,
        @Body taskCreate: TaskCreate
    ): k<TaskFull>

    /**
     * Reuses the TaskCreate body type but PATCHes the existing task at taskId instead of creating
     * a new one.
     */
    @PATCH("/tasks/{id}")
    fun editTask(
        @Header("Authorization") accessToken: String,
        @Path("id") taskId: Long,
        @Body taskEdit: TaskCreate
    ): k<TaskFull>

    /**
     * Deletion is a POST to a delete sub-path rather than an HTTP DELETE; the reply stays wrapped
     * in Retrofit's Response so its status code can be read.
     */
    @POST("/tasks/{id}/delete")
    fun deleteTask(
        @Header("Authorization") accessToken: String,
        @Path("id") taskId: Long
    ): k<Response<d0_2>>

    /**
     * Posts the rating for the task at taskId and returns the created Review.
     */
    @POST("/tasks/{id}/reviews")
    fun taskReview(
        @Header("Authorization") accessToken: String,
        @Path("id") taskId: Long,
        @Body taskReviewRating: TaskReviewRating
    ): k<Review>

    @POST("/offers")
    fun offerTask(
        @Header("Authorization") accessToken: String,
        @Body offerTaskBody: OfferTaskBody
    ): k<Response<d0_2>>

    /**
     * Cursor-paged offers for a profile; a null cursor leaves the cursor parameter out of the URL.
     */
    @GET("/profiles/{id}/offers")
    fun getOfferTasks(
        @Header("Authorization") accessToken: String,
        @Path("id") userId: Long,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?
    ): k<TasksWithProposals>

    /**
     * Overload with the same name that calls /profiles/{id}/tasks instead. It is paged by page and
     * limit and narrowed by profile_id and filter, and Kotlin tells the two overloads apart by
     * their parameter lists.
     */
    @GET("/profiles/{id}/tasks")
    fun getOfferTasks(
        @Header("Authorization") accessToken: String,
        @Path("id") userId: Long,
        @Query("profile_id") executorId: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("filter") filter: String
    ): e_2<TaskFullList>

    /**
     * The token is nullable here, so a null value sends the request with no Authorization header.
     */
    @POST("/profiles/{profile_id}/offers/mark-seen")
    fun markOfferTasksSeen(
        @Header("Authorization") accessToken: String?,
        @Path("profile_id") profileId: Long,
        @Body tasksIds: TasksIds
    ): e_2<Response<d0_2>>

    @POST("/profiles/{profile_id}/mark-proposals-seen")
    fun markProposalSeen(
        @Header("Authorization") accessToken: String,
        @Path("profile_id") profileId: Long,
        @Body proposalIds: ProposalIds
    ): e_2<Response<d0_2>>

    /**
     * Each list is repeated once per element, so sections of a and b become
     * sections[]=a&sections[]=b. Null elements are skipped, and a null status list sends no status
     * parameter at all.
     */
    @GET("/tasks")
    fun tasks(
        @Header("Authorization") accessToken: String?,
        @Query("sections[]") sections: List<String?>,
        @Query("regions[]") regions: List<String?>,
        @Query("status[]") status: List<String?>?,
        @Query("order") taskOrder: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): k<TasksWithProposals>

    /**
     * Every options entry becomes its own query parameter alongside page, so an options entry
     * keyed page would send page twice.
     */
    @GET("/tasks")
    fun customerTasks(
        @Header("Authorization") accessToken: String,
        @QueryMap options: Map<String, String>,
        @Query("page") page: Int
    ): k<Tasks>

    /**
     * include=task is fixed in the path template and the other queries are appended after it; a
     * null page or status is left out.
     */
    @GET("/profiles/{id}/proposals?include=task")
    fun executorProposals(
        @Header("Authorization") accessToken: String?,
        @Path("id") profileId: Long,
        @Query("limit") limit: Int,
        @Query("page") page: Int?,
        @Query("status") status: String?
    ): k<ProposalsWithTasks>

    /**
     * Public profile lookup by id with no Authorization header; a null include omits the
     * parameter.
     */
    @GET("/profiles/{id}")
    fun profile(
        @Path("id") profileId: Long,
        @Query("include") include: String?
    ): k<Profile>

    /**
     * Reads /profile using the token instead of a profile id.
     */
    @GET("/profile")
    fun profile(
        @Header("Authorization") accessToken: String,
        @Query("include") include: String?
    ): k<Profile>

    /**
     * Suspend version of the call above with a required include. It returns Profile directly, so a
     * non-2xx reply is thrown as Retrofit's HttpException instead of being wrapped.
     */
    @GET("/profile")
    suspend fun profileNew(
        @Header("Authorization") accessToken: String?,
        @Query("include") include: String
    ): Profile

    @GET("/profiles/{id}/proposals-balance")
    fun proposalsBalance(
        @Header("Authorization") accessToken: String,
        @Path("id") userId: Long
    ): k<RespondBalance>

    @GET("/tasks/{id}/proposals")
    fun proposals(
        @Header("Authorization") accessToken: String,
        @Path("id") taskId: Long,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): k<Proposals>

    /**
     * Loads one proposal of a task, with both ids taken from the path; the include query is always
     * sent.
     */
    @GET("/tasks/{id}/proposals/{proposalId}")
    fun proposal(
        @Header("Authorization") accessToken: String,
        @Path("id") taskId: Long,
        @Path("proposalId") proposalId: Long,
        @Query("include") include: String
    ): k<Proposal>

    /**
     * Filters are removed with HTTP DELETE, unlike tasks and proposals, which POST to a delete
     * sub-path.
     */
    @DELETE("/profiles/{profile_id}/filters/{filter_id}")
    fun deleteTaskFilter(
        @Header("Authorization") accessToken: String,
        @Path("profile_id") profileId: Long,
        @Path("filter_id") filterId: Long
    ): k<Response<d0_2>>

    /**
     * Sends no body; the path alone names the filter, and the resulting TaskFilterJson is
     * returned.
     */
    @POST("/profiles/{profile_id}/filters/{filter_id}/toggle-notifications")
    fun toggleFilterNotifications(
        @Header("Authorization") accessToken: String,
        @Path("profile_id") profileId: Long,
        @Path("filter_id") filterId: Long
    ): k<TaskFilterJson>

    /**
     * Returns the profile's filters as a plain List, with no paging parameters.
     */
    @GET("/profiles/{profile_id}/filters")
    fun getTasksFilters(
        @Header("Authorization") accessToken: String,
        @Path("profile_id") profileId: Long
    ): k<List<TaskFilterJson>>

    /**
     * Suspend search in which both queries are optional; a null query or executor_id is dropped
     * from the URL.
     */
    @GET("/search/sections")
    suspend fun searchSections(
        @Query("query") query: String?,
        @Query("executor_id") executorId: Long?
    ): Sections

    @POST("/profiles/{profile_id}/filters")
    fun createTaskFilter(
        @Header("Authorization") accessToken: String,
        @Path("profile_id") profileId: Long,
        @Body filter: CreateTaskFilter
    ): k<TaskFilterJson>

    /**
     * The proposal_id segment is filled from the argument named profileId. The body is the same
     * TaskRespond type that createProposal posts, sent here by PATCH.
     */
    @PATCH("/tasks/{task_id}/proposals/{proposal_id}")
    fun editProposal(
        @Header("Authorization") accessToken: String,
        @Path("task_id") taskId: Long,
        @Path("proposal_id") profileId: Long,
        @Body taskRespond: TaskRespond
    ): k<Proposal>

    @POST("/tasks/{id}/proposals")
    fun createProposal(
        @Header("Authorization") accessToken: String,
        @Path("id") taskId: Long,
        @Body taskRespond: TaskRespond
    ): k<Proposal>

    /**
     * As with deleteTask, removal is a POST to a delete sub-path, with both ids in the path.
     */
    @POST("/tasks/{task_id}/proposals/{proposal_id}/delete")
    fun deleteProposal(
        @Header("Authorization") accessToken: String,
        @Path("task_id") taskId: Long,
        @Path("proposal_id") proposalId: Long
    ): k<Response<d0_2>>

    /**
     * The token is nullable, as in markOfferTasksSeen; the task ids go in the body while the
     * filter id goes in the path.
     */
    @POST("/profiles/{profile_id}/filters/{filter_id}/mark-tasks-seen")
    fun markTasksSeen(
        @Header("Authorization") accessToken: String?,
        @Path("profile_id") profileId: Long,
        @Path("filter_id") filterId: Long,
        @Body taskIds: TasksIds
    ): e_2<Response<d0_2>>

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path
     * rather than from the host root like the other endpoints. Paging is by cursor.
     */
    @GET("profiles/{profile_id}/filters/{filter_id}/tasks")
    fun getTasksFromFromFilter(
        @Header("Authorization") accessToken: String,
        @Path("profile_id") profileId: Long,
        @Path("filter_id") filterId: Long,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?
    ): k<TasksWithProposals>

    /**
     * Sent without a token; role and order are raw strings passed through unchanged.
     */
    @GET("/profiles/{id}/reviews")
    fun reviews(
        @Path("id") userId: Long,
        @Query("role") role: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("order") order: String
    ): e_2<ReviewsList>

    /**
     * Executor search without a token, using the same repeated-list encoding as tasks for
     * regions[] and sections[].
     */
    @GET("/profiles")
    fun executors(
        @Query("regions[]") regions: List<String?>,
        @Query("sections[]") sections: List<String?>,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): k<Executors>

    @GET("/proposal-prices")
    fun getProposalPrices(
        @Header("Authorization") accessToken: String
    ): e_2<ProposalPrices>

    /**
     * Takes no arguments and no token, and returns the regions as a plain list.
     */
    @GET("/regions")
    fun regions(): e_2<List<Region>>

    @GET("/counters")
    fun counters(
        @Header("Authorization") accessToken: String
    ): k<Counters>

    /**
     * Posts the URL inside a UrlInfoRequest body rather than as a query, and returns UrlInfo.
     */
    @POST("/links/parse")
    fun linksParse(
        @Header("Authorization") accessToken: String,
        @Body url: UrlInfoRequest
    ): e_2<UrlInfo>

    /**
     * Posts a Comment on a proposal; the reply is parsed into ProposalCommentCreatedData from the
     * payment module's centrifuge events.
     */
    @POST("/tasks/{id}/proposals/{proposalId}/comments")
    fun createComment(
        @Header("Authorization") accessToken: String,
        @Path("id") taskId: Long,
        @Path("proposalId") proposalId: Long,
        @Body comment: Comment
    ): k<ProposalCommentCreatedData>

    @GET("/tasks/{id}/proposals/{proposalId}/comments")
    fun comments(
        @Header("Authorization") accessToken: String,
        @Path("id") taskId: Long,
        @Path("proposalId") proposalId: Long,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): k<Messages>

    @POST("/complaints")
    fun sendComplain(
        @Header("Authorization") accessToken: String,
        @Body complain: Complain
    ): k<Response<d0_2>>

    /**
     * Takes no token or arguments and parses the reply as ComplainData.
     */
    @GET("/dictionaries")
    fun getDictionaries(): k<ComplainData>

    @POST("/tasks/{id}/close")
    fun taskClose(
        @Header("Authorization") accessToken: String,
        @Path("id") taskId: Long,
        @Body taskClose: TaskClose
    ): k<TaskFull>

    /**
     * Accepts a proposal by sending its ProposalId in the body, with the task id in the path, and
     * returns the updated TaskFull.
     */
    @POST("/tasks/{id}/accept")
    fun chooseProposal(
        @Header("Authorization") accessToken: String,
        @Path("id") taskId: Long,
        @Body id: ProposalId
    ): k<TaskFull>

    /**
     * Sends no body: the task and proposal ids in the path select the thread whose comments are
     * marked seen.
     */
    @POST("/tasks/{id}/proposals/{proposalId}/comments/mark-seen")
    fun markCommentsSeen(
        @Header("Authorization") accessToken: String,
        @Path("id") taskId: Long,
        @Path("proposalId") proposalId: Long
    ): k<Response<d0_2>>
}
