package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSTRINGMARKERGREMEDYPROC {

    PFNGLSTRINGMARKERGREMEDYPROC() {
        // Should not be called directly
    }

    /**
     * An int then a pointer, matching len and string in invoke and apply.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLSTRINGMARKERGREMEDYPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // fi must not throw. An uncaught exception in the callback terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLSTRINGMARKERGREMEDYPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,int len, MemorySegment string) {
        try {
            // len and string are passed separately. Nothing here ties len to the size of the
            // string segment.
            DOWN$MH.invokeExact(funcPtr, len, string);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLSTRINGMARKERGREMEDYPROC}. */
    @FunctionalInterface
    public interface Function {
        /**
         * string arrives as a MemorySegment for the native pointer.
         */
        void apply(int len, MemorySegment string);
    }
}
