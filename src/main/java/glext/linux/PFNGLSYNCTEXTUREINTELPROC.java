package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSYNCTEXTUREINTELPROC {

    PFNGLSYNCTEXTUREINTELPROC() {
        // Should not be called directly
    }

    /**
     * One int, matched by texture in invoke and apply.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLSYNCTEXTUREINTELPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub is valid only while arena is open. fi must not throw, or the JVM terminates.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    /**
     * The type is (MemorySegment, int) void.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLSYNCTEXTUREINTELPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,int texture) {
        try {
            // Requires an int argument exactly. A long or Integer fails invokeExact.
            DOWN$MH.invokeExact(funcPtr, texture);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLSYNCTEXTUREINTELPROC}. */
    @FunctionalInterface
    public interface Function {
        void apply(int texture);
    }
}
