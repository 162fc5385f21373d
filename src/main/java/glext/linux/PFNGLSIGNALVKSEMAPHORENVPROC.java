package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;

/**
 * Static bindings for the C pointer type in descriptor(): invoke calls native code through such a
 * pointer, and allocate turns Java code into one.
 */
public class PFNGLSIGNALVKSEMAPHORENVPROC {

    PFNGLSIGNALVKSEMAPHORENVPROC() {
        // Should not be called directly
    }

    /**
     * Must stay above UP$MH and DOWN$MH, which read it during class initialization; the C_LONG
     * slot pairs with the Java long in invoke and apply.
     */
    private static final java.lang.foreign.FunctionDescriptor $DESC =
        java.lang.foreign.FunctionDescriptor.ofVoid(
            glext_h.C_LONG
        );

    /**
     * {@snippet lang=c :
     * void (*PFNGLSIGNALVKSEMAPHORENVPROC)(GLuint64 vkSemaphore)
     * }
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final java.lang.invoke.MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final java.lang.invoke.MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(java.lang.foreign.MemorySegment funcPtr, long vkSemaphore) {
        try {
            DOWN$MH.invokeExact(funcPtr, vkSemaphore);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {

        void apply(long vkSemaphore);
    }
}
