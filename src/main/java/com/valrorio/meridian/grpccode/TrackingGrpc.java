/*
 * Client stubs and server binding for the gRPC service track.Tracking. It has two calls:
 * TrackAssets is server-streaming, taking one AssetRequestList and returning a stream of
 * AssetUpdateList. GetAllAssets is unary, taking one AllAssetRequest and returning one
 * AssetUpdateList. Method descriptors and the service descriptor are built lazily on first use, so
 * no setup call is needed. Each one is cached in a volatile field under a lock on
 * TrackingGrpc.class. Clients get one of three stub styles from a Channel, and each stub call
 * opens a new call on that channel with the matching descriptor. On the server, bindService routes
 * incoming calls through MethodHandlers, which dispatch by integer method ID to an AsyncService.
 */
package com.valrorio.meridian.grpccode;

import static com.valrorio.io.grpc.MethodDescriptor.generateFullMethodName;
import static com.valrorio.io.grpc.stub.ClientCalls.asyncServerStreamingCall;
import static com.valrorio.io.grpc.stub.ClientCalls.asyncUnaryCall;
import static com.valrorio.io.grpc.stub.ClientCalls.blockingServerStreamingCall;
import static com.valrorio.io.grpc.stub.ClientCalls.blockingUnaryCall;
import static com.valrorio.io.grpc.stub.ClientCalls.futureUnaryCall;
import static com.valrorio.io.grpc.stub.ServerCalls.asyncServerStreamingCall;
import static com.valrorio.io.grpc.stub.ServerCalls.asyncUnaryCall;
import static com.valrorio.io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

import com.valrorio.common.util.concurrent.ListenableFuture;
import com.valrorio.io.grpc.BindableService;
import com.valrorio.io.grpc.CallOptions;
import com.valrorio.io.grpc.Channel;
import com.valrorio.io.grpc.MethodDescriptor;
import com.valrorio.io.grpc.ServerServiceDefinition;
import com.valrorio.io.grpc.ServiceDescriptor;
import com.valrorio.io.grpc.protobuf.lite.ProtoLiteUtils;
import com.valrorio.io.grpc.stub.AbstractAsyncStub;
import com.valrorio.io.grpc.stub.AbstractBlockingStub;
import com.valrorio.io.grpc.stub.AbstractFutureStub;
import com.valrorio.io.grpc.stub.AbstractStub;
import com.valrorio.io.grpc.stub.ServerCalls;
import com.valrorio.io.grpc.stub.StreamObserver;
import com.valrorio.io.grpc.stub.annotations.GrpcGenerated;
import com.valrorio.io.grpc.stub.annotations.RpcMethod;

@GrpcGenerated
public final class TrackingGrpc {

  /**
   * Private so the class is never instantiated; everything it offers is static.
   */
  private TrackingGrpc() {}

  /**
   * Prefix of every full method name, which takes the form service/method, e.g.
   * track.Tracking/TrackAssets.
   */
  public static final String SERVICE_NAME = "track.Tracking";

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor<trackProto.AssetRequestList,
      trackProto.AssetUpdateList> getTrackAssetsMethod;

  /**
   * The annotation restates the descriptor's name, message classes and call type as constants, so
   * it has to stay in step with the builder below.
   */
  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "TrackAssets",
      requestType = trackProto.AssetRequestList.class,
      responseType = trackProto.AssetUpdateList.class,
      methodType = MethodDescriptor.MethodType.SERVER_STREAMING)
  public static MethodDescriptor<trackProto.AssetRequestList,
      trackProto.AssetUpdateList> getTrackAssetsMethod() {
    MethodDescriptor<trackProto.AssetRequestList, trackProto.AssetUpdateList> getTrackAssetsMethod;
    // Double-checked locking: the volatile field is read once into a local, and only if it is null
    // does the thread lock and read it again. This way concurrent first callers build the
    // descriptor once, and every caller then sees the same fully built instance.
    if ((getTrackAssetsMethod = TrackingGrpc.getTrackAssetsMethod) == null) {
      synchronized (TrackingGrpc.class) {
        if ((getTrackAssetsMethod = TrackingGrpc.getTrackAssetsMethod) == null) {
          // The marshallers serialize and parse with the protobuf lite runtime, using each
          // message's default instance as the parsing prototype. SERVER_STREAMING lets the server
          // send any number of AssetUpdateList messages for one request.
          TrackingGrpc.getTrackAssetsMethod = getTrackAssetsMethod =
              MethodDescriptor.<trackProto.AssetRequestList, trackProto.AssetUpdateList>newBuilder()
              .setType(MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "TrackAssets"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoLiteUtils.marshaller(
                  trackProto.AssetRequestList.getDefaultInstance()))
              .setResponseMarshaller(ProtoLiteUtils.marshaller(
                  trackProto.AssetUpdateList.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the local copy so the volatile field is not read a second time.
    return getTrackAssetsMethod;
  }

  /**
   * Cache for the GetAllAssets descriptor, filled by the getter below with the same locking
   * pattern.
   */
  private static volatile MethodDescriptor<trackProto.AllAssetRequest,
      trackProto.AssetUpdateList> getGetAllAssetsMethod;

  @RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "GetAllAssets",
      requestType = trackProto.AllAssetRequest.class,
      responseType = trackProto.AssetUpdateList.class,
      methodType = MethodDescriptor.MethodType.UNARY)
  public static MethodDescriptor<trackProto.AllAssetRequest,
      trackProto.AssetUpdateList> getGetAllAssetsMethod() {
    MethodDescriptor<trackProto.AllAssetRequest, trackProto.AssetUpdateList> getGetAllAssetsMethod;
    if ((getGetAllAssetsMethod = TrackingGrpc.getGetAllAssetsMethod) == null) {
      synchronized (TrackingGrpc.class) {
        if ((getGetAllAssetsMethod = TrackingGrpc.getGetAllAssetsMethod) == null) {
          // Built like the TrackAssets descriptor but as UNARY: one request and one response.
          TrackingGrpc.getGetAllAssetsMethod = getGetAllAssetsMethod =
              MethodDescriptor.<trackProto.AllAssetRequest, trackProto.AssetUpdateList>newBuilder()
              .setType(MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "GetAllAssets"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(ProtoLiteUtils.marshaller(
                  trackProto.AllAssetRequest.getDefaultInstance()))
              .setResponseMarshaller(ProtoLiteUtils.marshaller(
                  trackProto.AssetUpdateList.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetAllAssetsMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static TrackingStub newStub(Channel channel) {
    // The factory is how the base class creates this stub type; the base class's static newStub
    // receives it with the channel and returns the constructed TrackingStub.
    AbstractStub.StubFactory<TrackingStub> factory =
      new AbstractStub.StubFactory<TrackingStub>() {
        @Override
        public TrackingStub newStub(Channel channel, CallOptions callOptions) {
          return new TrackingStub(channel, callOptions);
        }
      };
    return TrackingStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static TrackingBlockingStub newBlockingStub(
       Channel channel) {
    // Same factory pattern, producing the blocking stub.
    AbstractStub.StubFactory<TrackingBlockingStub> factory =
      new AbstractStub.StubFactory<TrackingBlockingStub>() {
        @Override
        public TrackingBlockingStub newStub(Channel channel, CallOptions callOptions) {
          return new TrackingBlockingStub(channel, callOptions);
        }
      };
    return TrackingBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static TrackingFutureStub newFutureStub(
       Channel channel) {
    // Same factory pattern, producing the future stub.
    AbstractStub.StubFactory<TrackingFutureStub> factory =
      new AbstractStub.StubFactory<TrackingFutureStub>() {
        @Override
        public TrackingFutureStub newStub(Channel channel, CallOptions callOptions) {
          return new TrackingFutureStub(channel, callOptions);
        }
      };
    return TrackingFutureStub.newStub(factory, channel);
  }

  /**
   * Server-side handlers for the two methods. The defaults fail the call with an unimplemented
   * status on responseObserver, so an implementation overrides only the methods it supports.
   */
  public interface AsyncService {

    default void trackAssets(trackProto.AssetRequestList request,
        StreamObserver<trackProto.AssetUpdateList> responseObserver) {
      // The same helper serves the streaming method; it only reports the unimplemented status for
      // the given descriptor.
      asyncUnimplementedUnaryCall(getTrackAssetsMethod(), responseObserver);
    }

    default void getAllAssets(trackProto.AllAssetRequest request,
        StreamObserver<trackProto.AssetUpdateList> responseObserver) {
      asyncUnimplementedUnaryCall(getGetAllAssetsMethod(), responseObserver);
    }
  }

  /**
   * Base class for the server implementation of the service Tracking.
   */
  public static abstract class TrackingImplBase
      implements BindableService, AsyncService {

    /**
     * Final, so every subclass binds through the static bindService, which wires both methods to
     * this instance.
     */
    @Override public final ServerServiceDefinition bindService() {
      return TrackingGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service Tracking.
   */
  public static final class TrackingStub
      extends AbstractAsyncStub<TrackingStub> {
    /**
     * Private; instances come only from TrackingGrpc.newStub or from build.
     */
    private TrackingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * The base stub calls build to make a copy with changed CallOptions, such as a deadline, so
     * the copy keeps this concrete type.
     */
    @Override
    protected TrackingStub build(
        Channel channel, CallOptions callOptions) {
      return new TrackingStub(channel, callOptions);
    }

    public void trackAssets(trackProto.AssetRequestList request,
        StreamObserver<trackProto.AssetUpdateList> responseObserver) {
      // Each call opens a fresh ClientCall and sends the single request. Every AssetUpdateList the
      // server streams goes to responseObserver, followed by completion or an error.
      asyncServerStreamingCall(
          getChannel().newCall(getTrackAssetsMethod(), getCallOptions()), request, responseObserver);
    }

    public void getAllAssets(trackProto.AllAssetRequest request,
        StreamObserver<trackProto.AssetUpdateList> responseObserver) {
      // Unary: responseObserver receives one AssetUpdateList and then completion, or an error
      // instead.
      asyncUnaryCall(
          getChannel().newCall(getGetAllAssetsMethod(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service Tracking.
   */
  public static final class TrackingBlockingStub
      extends AbstractBlockingStub<TrackingBlockingStub> {
    private TrackingBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected TrackingBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new TrackingBlockingStub(channel, callOptions);
    }

    /**
     * Returns an iterator whose hasNext and next block until the next streamed message arrives;
     * call failures surface as runtime exceptions from the iterator.
     */
    public java.util.Iterator<trackProto.AssetUpdateList> trackAssets(
        trackProto.AssetRequestList request) {
      return blockingServerStreamingCall(
          getChannel(), getTrackAssetsMethod(), getCallOptions(), request);
    }

    public trackProto.AssetUpdateList getAllAssets(trackProto.AllAssetRequest request) {
      // Blocks the calling thread until the single response arrives; if the call fails, a runtime
      // exception is thrown.
      return blockingUnaryCall(
          getChannel(), getGetAllAssetsMethod(), getCallOptions(), request);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service Tracking.
   */
  public static final class TrackingFutureStub
      extends AbstractFutureStub<TrackingFutureStub> {
    private TrackingFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected TrackingFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new TrackingFutureStub(channel, callOptions);
    }

    /**
     * Only the unary method appears here, since a single future cannot carry a stream of
     * responses.
     */
    public ListenableFuture<trackProto.AssetUpdateList> getAllAssets(
        trackProto.AllAssetRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getGetAllAssetsMethod(), getCallOptions()), request);
    }
  }

  /**
   * These IDs select the branch in MethodHandlers.invoke, and each must match the ID bindService
   * pairs with the corresponding descriptor.
   */
  private static final int METHODID_TRACK_ASSETS = 0;
  private static final int METHODID_GET_ALL_ASSETS = 1;

  /**
   * One adapter type serves every call style by implementing all four handler interfaces; the call
   * style chosen in bindService decides which invoke runs.
   */
  private static final class MethodHandlers<Req, Resp> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.ServerStreamingMethod<Req, Resp>,
      ServerCalls.ClientStreamingMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // The casts are unchecked, but bindService pairs each ID with the descriptor whose message
      // types match that branch.
      switch (methodId) {
        case METHODID_TRACK_ASSETS:
          serviceImpl.trackAssets((trackProto.AssetRequestList) request,
              (StreamObserver<trackProto.AssetUpdateList>) responseObserver);
          break;
        case METHODID_GET_ALL_ASSETS:
          serviceImpl.getAllAssets((trackProto.AllAssetRequest) request,
              (StreamObserver<trackProto.AssetUpdateList>) responseObserver);
          break;
        default:
          // Reached only if a handler is built with an ID other than the two above.
          throw new AssertionError();
      }
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * asyncServerStreamingCall and asyncUnaryCall adapt each incoming call to
   * MethodHandlers.invoke(request, observer), which forwards it to service. These addMethod calls
   * and the service descriptor must list the same methods.
   */
  public static final ServerServiceDefinition bindService(AsyncService service) {
    return ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getTrackAssetsMethod(),
          asyncServerStreamingCall(
            new MethodHandlers<
              trackProto.AssetRequestList,
              trackProto.AssetUpdateList>(
                service, METHODID_TRACK_ASSETS)))
        .addMethod(
          getGetAllAssetsMethod(),
          asyncUnaryCall(
            new MethodHandlers<
              trackProto.AllAssetRequest,
              trackProto.AssetUpdateList>(
                service, METHODID_GET_ALL_ASSETS)))
        .build();
  }

  /**
   * Lazily built descriptor listing both methods, cached the same way as the method descriptors.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  public static ServiceDescriptor getServiceDescriptor() {
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      // Building it calls the method descriptor getters, which take the same class lock again;
      // Java monitors are reentrant, so this does not deadlock.
      synchronized (TrackingGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .addMethod(getTrackAssetsMethod())
              .addMethod(getGetAllAssetsMethod())
              .build();
        }
      }
    }
    return result;
  }
}
