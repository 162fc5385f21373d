package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINDIMAGETEXTURESPROC {

    PFNGLBINDIMAGETEXTURESPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*PFNGLBINDIMAGETEXTURESPROC)(int first, int count, unsigned int *textures)
     * }
     */
    public static interface Function {
        void apply(int first, int count, MemorySegment textures);
    }

    /**
     * textures crosses as a pointer, and nothing on the Java side ties its length to count.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glx_h.C_INT,
        glx_h.C_INT,
        glx_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glx_h.upcallHandle(PFNGLBINDIMAGETEXTURESPROC.Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     * 
     */
    public static MemorySegment allocate(PFNGLBINDIMAGETEXTURESPROC.Function fi, Arena arena) {
        // A new stub is made per call and lives as long as arena. An exception escaping fi
        // terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int first, int count, MemorySegment textures) {
        try {
            // textures must be a native segment, since a heap segment cannot be passed as an
            // address.
            DOWN_MH.invokeExact(funcPtr, first, count, textures);
        }
        catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
