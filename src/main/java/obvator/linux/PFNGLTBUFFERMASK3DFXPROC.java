package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*PFNGLTBUFFERMASK3DFXPROC)(GLuint mask)
 * }
 */
public class PFNGLTBUFFERMASK3DFXPROC {

    PFNGLTBUFFERMASK3DFXPROC() {
        // Should not be called directly
    }

    /**
     * GLuint is carried as a signed C int; the bits stay the same, e.g. mask 0x80000000 reads as
     * -2147483648 in Java.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type.
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLTBUFFERMASK3DFXPROC.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLTBUFFERMASK3DFXPROC.Function fi, Arena arena) {
        // Every call creates a new stub in arena; the stub is released only when that arena
        // closes, so allocating per call grows memory.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int mask) {
        try {
            // mask is passed bit for bit; use Integer.toUnsignedLong to read it back, e.g. -1
            // becomes 4294967295.
            DOWN$MH.invokeExact(funcPtr, mask);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
     }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Functional interface declaration of the {@code apply} method.
     */
    public interface Function {

        void apply(int mask);
    }
}
