package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holds only static members; the Java types in invoke and apply must match $DESC exactly.
 */
public class PFNGLBINDVIDEOCAPTURESTREAMBUFFERNVPROC {

    PFNGLBINDVIDEOCAPTURESTREAMBUFFERNVPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLBINDVIDEOCAPTURESTREAMBUFFERNVPROC)(GLuint video_capture_slot, GLuint stream, GLenum frame_region, GLintptrARB offset)
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Order follows the C parameters. GLuint and GLenum come through as int, so 4294967295 reads
     * as -1.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_INT,
        obvator_h.C_LONG
    );

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Must stay below $DESC: statics initialize in text order, so an earlier position would read
     * $DESC as null.
     */
    private static final MethodHandle UP$MH = obvator_h.upcallHandle(
        Function.class, "apply", PFNGLBINDVIDEOCAPTURESTREAMBUFFERNVPROC.$DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,int video_capture_slot, int stream, int frame_region, long offset) {
        try {
            DOWN$MH.invokeExact(funcPtr,video_capture_slot, stream, frame_region, offset);
        } catch (Throwable ex$) {
           // Every Throwable, including a signature mismatch, is rethrown unchecked as this error.
           throw new AssertionError("should not reach here", ex$);
        }
    }

    private static final MethodHandle DOWN$MH =
        Linker.nativeLinker().downcallHandle(PFNGLBINDVIDEOCAPTURESTREAMBUFFERNVPROC.$DESC);

    /**
     * Functional interface declaration of the {@code PFNGLBINDVIDEOCAPTURESTREAMBUFFERNVPROC} function pointer.
     */
    public interface Function {

        void apply(int video_capture_slot, int stream, int frame_region, long offset);
    }
}
