package glext.linux;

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
     * Two C ints then a pointer, with no return value; this order must match apply and invoke.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(PFNGLBINDIMAGETEXTURESPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is determined by {@code arena}
     */
    public static MemorySegment allocate(PFNGLBINDIMAGETEXTURESPROC.Function fi, Arena arena) {
        // Binds fi into a new stub that stays callable only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int first, int count, MemorySegment textures) {
        try {
            // textures is passed as a raw address, so its memory must stay alive during the call;
            // the types must match exactly.
            DOWN$MH.invokeExact(funcPtr, first, count, textures);
        } catch (Throwable ex) {
            // Any Throwable becomes an AssertionError that keeps the original as its cause.
            throw new AssertionError("should not reach here", ex);
        }
    }

    public interface Function {

        void apply(int first, int count, MemorySegment textures);
    }
}
