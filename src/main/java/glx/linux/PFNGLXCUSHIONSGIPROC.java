package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXCUSHIONSGIPROC {

    PFNGLXCUSHIONSGIPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(java.lang.foreign.MemorySegment dpy, long window, float cushion);
    }

    /**
     * ofVoid gives no return layout. The layouts follow apply's parameters in order, and cushion
     * is passed as C_FLOAT.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_POINTER,
        glx_h.C_LONG,
        glx_h.C_FLOAT
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // An exception escaping fi.apply terminates the JVM. The stub must not be called once
        // arena is closed.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    /**
     * funcPtr is supplied on each call as the leading argument, since no address is bound here.
     */
    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, java.lang.foreign.MemorySegment dpy, long window, float cushion) {
        try {
            // As a statement, this call site has a void return type, which matches the handle
            // built from ofVoid.
            DOWN_MH.invokeExact(funcPtr, dpy, window, cushion);
        } catch (Throwable ex$) {
           // Any failure surfaces as AssertionError.
           throw new AssertionError("should not reach here", ex$);
        }
    }
}
